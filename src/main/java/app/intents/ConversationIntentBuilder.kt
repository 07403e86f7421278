package app.intents

import android.content.Context
import android.content.Intent
import app.config.MessagingConfig
import zendesk.messaging.android.internal.conversationscreen.ConversationActivity
import zendesk.messaging.android.internal.conversationslistscreen.ConversationsListActivity

/**
 * The intent that opens messaging for the configured channel: the list of conversations when the
 * user may have several, else the conversation screen.
 */
class ConversationIntentBuilder(context: Context, config: MessagingConfig) {
    @JvmField val intent: Intent = Intent(
        context,
        if (config.multiConversations) ConversationsListActivity::class.java else ConversationActivity::class.java
    ).putExtra("CREDENTIALS", "channelKey=" + config.credentials.channelKey)
}
