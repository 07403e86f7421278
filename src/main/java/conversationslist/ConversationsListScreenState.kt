/*
 * Immutable state of the conversations-list screen. Each helper returns a copy that changes only
 * the fields it names, so a caller replaces the state instead of mutating it.
 */
package conversationslist

import app.conversation2.ConnectionStatus
import theme.ColorTheme
import zendesk.messaging.android.internal.model.ConversationEntry

enum class ConversationsListLoadState { LOADING, FAILED_ENTRY_POINT, SUCCESS, FAILED_CONVERSATIONS }

enum class LoadMoreStatus { IDLE, IN_PROGRESS, ERROR }

/** What the conversations-list screen shows. */
data class ConversationsListScreenState(
    val colorTheme: ColorTheme,
    val title: String,
    val description: String,
    val logoUrl: String?,
    val isLoadingAllowed: Boolean,
    val isRefreshing: Boolean,
    val status: ConversationsListLoadState,
    val conversations: List<ConversationEntry> = emptyList(),
    val hasMore: Boolean = false,
    val totalCount: Int = 0,
    val loadMoreStatus: LoadMoreStatus = LoadMoreStatus.IDLE,
    val connectionStatus: ConnectionStatus? = null
) {
    /**
     * Depends on hasMore alone, so it stays true while loadMoreStatus is IN_PROGRESS or ERROR.
     */
    val canLoadMore get() = hasMore

    /**
     * totalCount defaults to the list's size; three entries with no total give totalCount 3.
     */
    fun withLoadState(
        loadState: ConversationsListLoadState,
        conversations: List<ConversationEntry>,
        hasMore: Boolean,
        totalConversations: Int = conversations.size
    ) = copy(status = loadState, conversations = conversations, hasMore = hasMore, totalCount = totalConversations)

    fun withLoadStateOnly(loadState: ConversationsListLoadState) = copy(status = loadState)

    /**
     * Keeps the current conversations but marks load-more as ERROR.
     */
    fun withFailure(loadState: ConversationsListLoadState) = copy(status = loadState, loadMoreStatus = LoadMoreStatus.ERROR)

    /**
     * Leaves hasMore and totalCount as they were, so they can disagree with the new list.
     */
    fun withConversations(conversations: List<ConversationEntry>) = copy(conversations = conversations)
}
