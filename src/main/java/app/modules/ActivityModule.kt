package app.modules

/** Builds the per-screen pieces (labels, time formatting) of one messaging screen. */
class ActivityModule(@JvmField val kind: Int)
