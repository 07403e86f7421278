package app.conversation

import zendesk.conversationkit.android.model.Conversation

/** The conversations the screen has shown, and when the user last read each. */
class ConversationCacheStore {
    @JvmField val conversations = LinkedHashMap<String, Conversation>()

    fun addConversation(conversation: Conversation) {
        conversations[conversation.a] = conversation
    }

    fun lastRead(conversationId: String): Double? = conversations[conversationId]?.j?.lastRead
}
