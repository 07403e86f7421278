package messaging.conversationlist

import app.conversation2.ConversationKit
import app.conversation2.PaginationFailure
import app.conversation2.PaginationSuccess
import conversationslist.ConversationsListScreenState
import conversationslist.ConversationsListLoadState as ConversationsLoadState
import conversationslist.LoadMoreStatus
import conversationslist.cache.ConversationsListInMemoryCache
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import zendesk.conversationkit.android.model.Conversation
import zendesk.conversationkit.android.model.Message
import zendesk.messaging.android.internal.model.ConversationEntry
import zendesk.messaging.android.internal.model.ConversationEntry.ConversationItem
import zendesk.messaging.android.internal.model.ConversationEntry.LoadMore

/**
 * Handles all data operations and caching for conversations
 */
class ConversationRepository(
    private val conversationKit: ConversationKit,
    private val dispatcherIO: CoroutineDispatcher,
    private val dispatcherComputation: CoroutineDispatcher,
    private val mapper: ConversationItemMapper,
    private val conversationsListInMemoryCache: ConversationsListInMemoryCache,
) {

    suspend fun refreshConversations(
        currentState: ConversationsListScreenState,
        loadState: ConversationsLoadState,
        conversations: List<Conversation>,
        hasMore: Boolean,
    ): ConversationsListScreenState {
        val conversationItems = mapConversations(conversations)
        // An empty mapping keeps the previous conversations and leaves the cache untouched; only
        // the load state changes.
        val newState = if (conversationItems.isNotEmpty()) {
            conversationsListInMemoryCache.store(conversationItems)
            currentState.withLoadState(
                loadState = loadState,
                conversations = conversationItems,
                hasMore = hasMore,
            )
        } else {
            currentState.withLoadStateOnly(loadState)
        }
        return newState
    }

    suspend fun loadConversationsPage(
        currentState: ConversationsListScreenState,
        endlessFeedEnabled: Boolean,
        currentPage: Int,
    ): ConversationsListScreenState {
        try {
            val conversationsResult = withContext(dispatcherIO) {
                conversationKit.loadPage(currentPage)
            }
            when (conversationsResult) {
                is PaginationSuccess -> {
                    val getConversations = conversationsResult.paginationObject as zendesk.conversationkit.android.model.ConversationsPagination
                    val newConversations = withContext(dispatcherComputation) {
                        getConversations.conversations.map {
                            mapper.toEntry(it)
                        }
                    }
                    // Existing and new entries are merged, and load-more placeholders are removed
                    // so they are never stored in the cache.
                    val updatedConversations = (currentState.conversations + newConversations).withoutSpecialItems()
                    replaceCache(updatedConversations)
                    // The list is read back from the cache rather than used directly, so entries
                    // sharing an id appear once, ordered by id descending. totalConversations
                    // counts those entries.
                    val finalList = conversationsListInMemoryCache.map.toMap().values
                        .sortedByDescending { it.id }
                    return currentState.withLoadState(
                        loadState = ConversationsLoadState.SUCCESS,
                        conversations = finalList,
                        hasMore = getConversations.hasNextPage,
                        totalConversations = conversationsListInMemoryCache.map.toMap().values.size,
                    )
                }
                is PaginationFailure -> {
                    // Without the endless feed, a failed page leaves the state unchanged.
                    if (endlessFeedEnabled) {
                        return currentState.withFailure(ConversationsLoadState.FAILED_CONVERSATIONS)
                    }
                    return currentState
                }
            }
        } catch (e: Exception) {
            // Any exception while loading or mapping is reported as FAILED_CONVERSATIONS.
            return currentState.withFailure(ConversationsLoadState.FAILED_CONVERSATIONS)
        }
    }

    fun updateLoadState(
        isLoadingNextPage: Boolean = false,
        hasLoadError: Boolean = false,
        state: ConversationsListScreenState,
    ): ConversationsListScreenState {
        val loadMoreStatus = when {
            // Loading takes precedence over an error when both flags are true.
            isLoadingNextPage -> LoadMoreStatus.IN_PROGRESS
            hasLoadError -> LoadMoreStatus.ERROR
            else -> LoadMoreStatus.IDLE
        }
        return state.copy(loadMoreStatus = loadMoreStatus)
    }

    suspend fun updateConversations(
        newConversations: List<Conversation>,
        currentState: ConversationsListScreenState,
        hasNextPage: Boolean,
    ): ConversationsListScreenState {
        val updatedList = currentState.conversations + mapConversations(newConversations)
        conversationsListInMemoryCache.store(updatedList.withoutSpecialItems())
        // The conversations follow the cache's iteration order and are not re-sorted.
        return currentState.copy(
            conversations = conversationsListInMemoryCache.map.toMap().values.toList(),
            hasMore = hasNextPage,
            totalCount = conversationsListInMemoryCache.map.toMap().size,
        )
    }

    suspend fun sendMessage(
        conversationId: String,
        message: Message,
        currentState: ConversationsListScreenState,
        isRetryMessage: Boolean = false,
        sendState: Boolean = false,
    ): ConversationsListScreenState = withContext(dispatcherComputation) {
        try {
            // Loading runs on the IO dispatcher, while the surrounding mapping stays on the
            // computation dispatcher.
            val conversationResult = withContext(dispatcherIO) {
                conversationKit.loadConversation(conversationId)
            }
            when (conversationResult) {
                is PaginationSuccess -> {
                    val conversation = conversationResult.paginationObject as Conversation
                    val entry = mapper.toEntry(conversation)
                    val participant = conversation.myself
                    val unreadCounter =
                        (conversationsListInMemoryCache.map[conversationId] as ConversationItem?)?.unreadCount ?: 0
                    val optimisticEntry = mapper
                        .withNewMessage(
                            entry,
                            message,
                            participant,
                            isRetryMessage,
                            unreadCounter,
                        ).let {
                            // When sendState is set, the unread count is cleared regardless of the
                            // cached value.
                            if (sendState) {
                                (it as ConversationItem).copy(unreadCount = 0)
                            } else {
                                it
                            }
                        }
                    // The upsert works on the cached entries, not currentState.conversations, so
                    // the result reflects everything stored so far.
                    val updatedList = upsertConversation(
                        conversation = optimisticEntry,
                        currentState = currentState,
                        currentList = conversationsListInMemoryCache.map.toMap().values
                    )
                    replaceCache(updatedConversationItems = updatedList.conversations)
                    updatedList
                }
                is PaginationFailure -> {
                    currentState
                }
            }
        } catch (e: Exception) {
            // Any exception returns the state unchanged, without touching the cache.
            currentState
        }
    }

    /** The conversation's row with nothing left unread. */
    fun markRead(conversationId: String, currentState: ConversationsListScreenState): ConversationsListScreenState {
        val entry = conversationsListInMemoryCache.map[conversationId] as ConversationItem? ?: return currentState
        return upsertConversation(entry.copy(unreadCount = 0), currentState, conversationsListInMemoryCache.map.values)
    }

    fun replaceCache(updatedConversationItems: List<ConversationEntry>) {
        // Clearing first means only the given entries remain afterwards; store alone would keep
        // entries missing from the new list.
        conversationsListInMemoryCache.map.clear()
        conversationsListInMemoryCache.store(updatedConversationItems)
    }

    /**
     * Drops the load-more placeholder entries.
     */
    fun List<ConversationEntry>.withoutSpecialItems(): List<ConversationEntry> {
        return filterNot { item ->
            item.id == ConversationEntry.LOAD_MORE_ID
        }
    }

    /**
     * Appends a load-more entry unless one is already present or the status is ERROR.
     */
    fun withLoadMoreStatus(
        loadMoreStatus: LoadMoreStatus,
        conversations: List<ConversationEntry>,
    ): MutableList<ConversationEntry> {
        val result = conversations.toMutableList()
        val message = LoadMore(
            ConversationEntry.LOAD_MORE_ID,
            loadMoreStatus,
            mapper.context.getString(2131822475),
        )
        // If a load-more entry already exists, a copy is returned with that entry and its old
        // status kept.
        if (conversations.any { it.id == message.id }) return result
        return result.apply {
            // An ERROR status adds no load-more entry at all.
            if (loadMoreStatus != LoadMoreStatus.ERROR)
                add(message)
        }
    }

    fun upsertConversation(
        conversation: ConversationEntry,
        currentState: ConversationsListScreenState,
        currentList: Collection<ConversationEntry>,
    ): ConversationsListScreenState {
        val nonMutableList = currentList
        var isNotInArray = true

        val mutableList = mutableListOf<ConversationEntry>()
        nonMutableList.forEach { item ->
            if (item.id == conversation.id) {
                mutableList.add(conversation) // Replace item
                isNotInArray = false
            } else {
                // Every entry except the replaced one is passed through refreshEntry.
                mutableList.add(mapper.refreshEntry(item))
            }
        }
        // An unknown id is appended, then placed by the sort below.
        if (isNotInArray) mutableList.add(conversation)

        if (mutableList.size > 1) mutableList.sortByDescending { it.id }
        return currentState.withConversations(mutableList.toList())

    }

    private suspend fun mapConversations(conversations: List<Conversation>): List<ConversationEntry> =
        withContext(dispatcherComputation) {
            conversations.map { mapper.toEntry(it) }
        }

}
