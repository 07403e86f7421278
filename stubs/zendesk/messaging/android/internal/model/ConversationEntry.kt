// Stand-in for the messaging SDK's conversations-list row model (zendesk.messaging.android.internal.model),
// which no registry serves: a conversation row or the load-more row, keyed by id.
package zendesk.messaging.android.internal.model

import conversationslist.LoadMoreStatus

sealed class ConversationEntry(val id: String) {
    data class ConversationItem(
        val conversationId: String,
        val title: String,
        val lastMessage: String?,
        val lastMessageAt: Double?,
        val unreadCount: Int
    ) : ConversationEntry(conversationId)

    data class LoadMore(val entryId: String, val status: LoadMoreStatus, val label: String) : ConversationEntry(entryId)

    companion object {
        const val LOAD_MORE_ID = "load_more"
    }
}
