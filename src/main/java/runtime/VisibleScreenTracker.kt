package runtime

/** Which messaging screen is in front (the list screen's model only holds it). */
class VisibleScreenTracker
