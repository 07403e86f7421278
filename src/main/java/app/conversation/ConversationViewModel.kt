package app.conversation

import actions.ChatAction
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.conversation2.ConversationEvent as ClientEvent
import app.conversation2.ConversationKit
import app.conversation2.ConversationListener
import app.conversation2.ScreenEvent
import events.ConversationUpdatedEvent
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import app.notifications.ConversationTracker
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import zendesk.conversationkit.android.model.Conversation
import zendesk.conversationkit.android.model.Message

/**
 * The conversation screen's view model: holds the screen state, loads the conversation from the
 * messaging client, and hands every dispatched action to ConversationActionHandler.
 */
class ConversationViewModel(
    @JvmField val conversationKit: ConversationKit,
    @JvmField val messageMapper: EntryMapper,
    @JvmField val storage: MessagingStorage,
    @JvmField val dispatcher: CoroutineDispatcher,
    private val conversationId: String?,
    private val title: String
) : ViewModel() {
    @JvmField val stateFlow = MutableStateFlow(initialState())
    @JvmField val cache = ConversationCacheStore()
    val conversationCache get() = cache
    @JvmField val stateHolder: StateFlow<CapturePresenter> = stateFlow
    @JvmField val tracker = ConversationTracker()

    /** The notification of the proactive message this screen was opened from, if any. */
    @JvmField var notificationId: Number? = null
    @JvmField var job: Job? = null
    @JvmField var hasReplied = storage.get("HAS_REPLIED_TO_PROACTIVE_MESSAGE") == true

    val state: MutableStateFlow<CapturePresenter> get() = stateFlow

    /** The screen's events (connection, reads and typing, conversation updates) go through ConversationEventHandler. */
    private val screenEvents = ConversationEventHandler(0, this)
    private val screenListener: (ScreenEvent) -> Unit = { screenEvents.handleEvent(it) }

    /** The client's message events change the conversation on screen. */
    private val eventListener = ConversationListener { event ->
        when (event) {
            is ClientEvent.MessageReceived -> upsert(event.conversationId, event.message)
            is ClientEvent.MessageUpdated -> upsert(event.conversationId, event.message)
            else -> {}
        }
    }

    init {
        conversationKit.addListener(eventListener)
        conversationKit.addEventListener(screenListener)
    }

    override fun onCleared() {
        conversationKit.removeListener(eventListener)
        conversationKit.removeEventListener(screenListener)
    }

    fun initialState() = CapturePresenter(title = title, loadingStatus = 3)

    fun dispatch(action: ChatAction) {
        viewModelScope.launch { ConversationActionHandler(action, this@ConversationViewModel).run() }
    }

    /** Loads the conversation again and redraws the state from it. */
    fun refresh() {
        viewModelScope.launch { fetchState() }
    }

    suspend fun fetchState() {
        val id = loadConversationId()
        // The server's copy when it can be had, else the client's stored one.
        val loaded = if (id.isEmpty()) null else runCatching { conversationKit.loadConversation(id) }.getOrNull()
        val conversation = (loaded as? app.conversation2.PaginationSuccess)?.value as? Conversation ?: conversationKit.store.getConversation(id)
        if (conversation == null) {
            stateFlow.update { it.copy(loadingStatus = 2, status = 2) }
            return
        }
        show(conversation)
    }

    /** Puts a new or changed message (matched by its local id) into the conversation on screen. */
    private fun upsert(conversationId: String, message: Message) {
        val conversation = stateFlow.value.conversation
        if (conversation == null || conversation.a != conversationId) {
            if (conversationId == currentConversationId()) refresh()
            return
        }
        val messages = conversation.l.filterNot { it.j == message.j || it.a == message.a } + message
        screenEvents.handleEvent(ConversationUpdatedEvent(conversation.copy(messages = messages.sortedBy { it.f })))
    }

    private fun show(conversation: Conversation) {
        cache.addConversation(conversation)
        stateFlow.update { reduce(it, conversation) }
    }

    /** Tells the client the user has read the conversation on screen. */
    suspend fun sendActivity() {
        val id = currentConversationId() ?: return
        conversationKit.sendActivity(model.ConversationEventType.CONVERSATION_READ, id)
    }

    /** Keeps the composer's text as the conversation's draft. */
    suspend fun persistComposer() {
        val id = currentConversationId() ?: return
        storage.update(id) { it.copy(b = stateFlow.value.composerText) }
    }

    /** A fresh screen state (title only, loading). */
    fun createState() = initialState()

    fun reduce(state: CapturePresenter, conversation: Conversation, composerText: String = "", loadingStatus: Int = 0): CapturePresenter =
        state.copy(
            conversation = conversation,
            messageLog = messageMapper.map(conversation, cache.lastUpdated(conversation.a), state.typingIndicator, 3),
            composerText = storage.read(conversation.a).b,
            loadingStatus = 0,
            status = 1
        )

    /** The conversation shown: the one asked for, else the one in state, else the user's first ("" when the user has none). */
    fun loadConversationId(): String =
        conversationId ?: stateFlow.value.conversation?.a ?: conversationKit.user?.conversations?.firstOrNull()?.id ?: ""

    fun currentConversationId(): String? = stateFlow.value.conversation?.a ?: loadConversationId().ifEmpty { null }

    suspend fun waitForConversation() {
        stateFlow.first { it.conversation != null }
    }

    suspend fun loadState() {
        if (stateFlow.value.conversation == null) fetchState()
    }

    suspend fun loadMore(action: LoadMoreMessages) {
        stateFlow.update { it.copy(loadingMore = true) }
        val older = conversationKit.loadMoreMessages(action.conversationId, action.beforeTimestamp)
        stateFlow.update { it.copy(loadingMore = false, loadMoreStatus = if (older is app.conversation2.PaginationFailure) 2 else 1) }
        // The client merges the older page into the user's conversation.
        val merged = conversationKit.user?.conversations?.firstOrNull { it.a == action.conversationId } ?: return
        screenEvents.handleEvent(ConversationUpdatedEvent(merged))
    }

    fun setOpen(open: Boolean) {
        stateFlow.update { it.copy(isExpanded = open) }
    }

    fun updateLoadState(conversationId: String, loadState: LoadState, label: String?) {
        stateFlow.update { it.copy(loadingStatus = loadState.ordinal, error = label) }
    }

    fun post(event: ConversationEvent) {
        dispatch(UploadFiles(event.items.filterIsInstance<UploadFile>(), event.conversationId ?: return))
    }
}
