package app.notifications

/** Which conversation screen is in front (null when none is), so notifications can be held back. */
class ActivityUpdater {
    companion object {
        @JvmField var current: Any? = null
    }
}
