package app.notifications

import android.content.ActivityNotFoundException
import app.conversation.OpenUriAction
import zendesk.messaging.android.internal.conversationscreen.ConversationActivity

/**
 * Opens a link or an image tapped on the conversation screen; source 4 is an image, which opens
 * in the image viewer, any other source opens in whatever app views the link.
 */
class MediaSourceHandler(private val activity: ConversationActivity) {
    fun handle(source: Int, uri: String) {
        try {
            OpenUriAction(source, activity, uri).invoke()
        } catch (e: ActivityNotFoundException) {
            // nothing on the device opens it
        }
    }

    fun handleUri(source: Int, uri: String) = handle(source, uri)
}
