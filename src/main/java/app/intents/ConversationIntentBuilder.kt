package app.intents

import android.content.Context
import android.content.Intent
import app.config.MessagingConfig
import zendesk.messaging.android.internal.conversationslistscreen.ConversationsListActivity

/**
 * The intent that opens messaging for the configured channel: the conversation screen's intent
 * (app.conversation.ConversationIntentBuilder), sent to the list of conversations when the user
 * may have several.
 */
class ConversationIntentBuilder(context: Context, config: MessagingConfig) {
    @JvmField val intent: Intent = app.conversation.ConversationIntentBuilder(context, config.credentials, null).intent.also {
        if (config.multiConversations) it.setClass(context, ConversationsListActivity::class.java)
    }
}
