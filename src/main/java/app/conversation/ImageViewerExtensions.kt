package app.conversation

import android.content.Intent

/** The address of the image an image viewer intent shows. */
val Intent.imageUri: String
    get() = getStringExtra(zendesk.messaging.android.internal.conversationscreen.ImageViewerActivity.URL) ?: ""
