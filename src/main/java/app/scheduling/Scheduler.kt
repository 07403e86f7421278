package app.scheduling

/** Where the messaging controller's deferred work runs. */
class Scheduler
