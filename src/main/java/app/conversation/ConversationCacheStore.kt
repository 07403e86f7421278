package app.conversation

import java.time.LocalDateTime
import java.time.ZoneOffset
import zendesk.conversationkit.android.model.Conversation

/** The conversations the screen has shown, and when the user last read each. */
class ConversationCacheStore {
    @JvmField val conversations = LinkedHashMap<String, Conversation>()

    fun addConversation(conversation: Conversation) {
        conversations[conversation.a] = conversation
    }

    /** When the user last read the conversation (null if never). */
    fun lastUpdated(conversationId: String): LocalDateTime? = conversations[conversationId]?.j?.lastRead?.let {
        LocalDateTime.ofEpochSecond(it.toLong(), ((it % 1) * 1e9).toInt(), ZoneOffset.UTC)
    }
}
