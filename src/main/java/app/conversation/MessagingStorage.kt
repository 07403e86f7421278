package app.conversation

import zendesk.messaging.android.internal.conversationscreen.cache.StoredConversation

/**
 * The conversation screen's drafts (composer text and form values) per conversation, and a few
 * flags, kept in memory for the life of the process.
 */
class MessagingStorage {
    companion object {
        /** The one storage of the process, shared by every conversation screen. */
        @JvmField val shared = MessagingStorage()
    }

    private val conversations = HashMap<String, StoredConversation>()
    private val values = HashMap<String, Any?>()

    fun put(value: Any?, key: String) {
        values[key] = value
    }

    fun get(key: String): Any? = values[key]

    @Synchronized
    fun read(conversationId: String): StoredConversation =
        conversations[conversationId] ?: StoredConversation(conversationId)

    @Synchronized
    fun write(conversation: StoredConversation) {
        conversations[conversation.a] = conversation
    }

    fun load(conversationId: String) = read(conversationId)

    fun save(conversation: StoredConversation) = write(conversation)

    @Synchronized
    fun update(conversationId: String, change: (StoredConversation) -> StoredConversation) {
        write(change(read(conversationId)))
    }
}
