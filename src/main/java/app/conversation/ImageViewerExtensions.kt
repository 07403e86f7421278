package app.conversation

import android.content.Intent

/** The address of the image an image viewer intent shows. */
val Intent.imageUri: String
    get() = ImageViewerExtras.urlKey.getExtraValue(this, ImageViewerExtras.properties[0])
