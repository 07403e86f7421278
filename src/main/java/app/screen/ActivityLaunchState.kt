package app.screen

/** The flags the last messaging screen was started with. */
object ActivityLaunchState {
    @JvmField var launchFlags = 0
}
