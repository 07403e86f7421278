package app.notifications

/** Opens a link or an image tapped on the conversation screen (source 4 is an image); app.bridge.CallbackHandler plays it. */
interface MediaSourceHandler {
    fun handleUri(source: Int, uri: String)
}
