package app.notifications

import android.content.Context
import android.content.Intent

/** What the attach button opens: a picker for images from the device. */
class AttachmentHelper(@JvmField val context: Context) {
    companion object {
        @JvmStatic
        fun attachmentIntent(): Intent =
            Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE)
    }
}
