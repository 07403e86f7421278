package conversationslist.cache

import zendesk.messaging.android.internal.model.ConversationEntry

/** The list screen's entries by id, kept while the client runs. */
class ConversationsListInMemoryCache {
    val map: MutableMap<String, ConversationEntry> = java.util.concurrent.ConcurrentHashMap()

    fun store(entries: List<ConversationEntry>) {
        entries.forEach { map[it.id] = it }
    }
}
