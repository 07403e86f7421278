package app.intents

import android.content.Context
import android.content.Intent
import app.config.MessagingConfig
import zendesk.messaging.android.internal.conversationscreen.ConversationActivity

/** The intent that opens the conversation screen for the configured channel. */
class ConversationIntentBuilder(context: Context, config: MessagingConfig) {
    @JvmField val intent: Intent = Intent(context, ConversationActivity::class.java)
        .putExtra("CREDENTIALS", "channelKey=" + config.credentials.channelKey)
}
