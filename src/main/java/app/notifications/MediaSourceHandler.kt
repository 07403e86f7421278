package app.notifications

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import zendesk.messaging.android.internal.conversationscreen.ConversationActivity
import zendesk.messaging.android.internal.conversationscreen.ImageViewerActivity

/**
 * Opens a link or an image tapped on the conversation screen; source 4 is an image, which opens
 * in the image viewer, any other source opens in whatever app views the link.
 */
class MediaSourceHandler(private val activity: ConversationActivity) {
    fun handle(source: Int, uri: String) {
        try {
            if (source == 4) {
                activity.startActivity(Intent(activity, ImageViewerActivity::class.java).putExtra(ImageViewerActivity.URL, uri))
            } else {
                activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(uri)))
            }
        } catch (e: ActivityNotFoundException) {
            // nothing on the device opens it
        }
    }

    fun handleUri(source: Int, uri: String) = handle(source, uri)
}
