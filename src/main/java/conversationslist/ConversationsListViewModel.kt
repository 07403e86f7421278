/*
 * Keeps the conversations list screen state in one MutableStateFlow and updates it by loading
 * pages through ConversationKit and ConversationRepository. The state starts out as LOADING, with
 * text from the messaging settings and flags from the feature flag manager. ConversationsListSetup
 * registers the listeners and permission inputs, then collects the flow. loadConversations fetches
 * page 0, and handleResult picks the empty, single or multiple path. Conversation kit events go
 * through conversationKitEventListener into ConversationEventHandler, which shares
 * conversationsJob with this class.
 */
package conversationslist

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.conversation2.ConversationKit
import app.conversation2.PaginationFailure
import app.conversation2.PaginationResult
import app.conversation2.PaginationSuccess
import app.conversation2.ScreenEvent
import featureflags.FeatureFlagManager
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import messaging.conversationlist.ConversationRepository
import permission.RuntimePermission
import runtime.VisibleScreenTracker
import screen.ConversationListScreen
import settings.MessagingSettings
import theme.ColorTheme
import zendesk.conversationkit.android.model.ConversationsPagination
import zendesk.conversationkit.android.model.User

internal class ConversationsListViewModel(
    messagingSettings: MessagingSettings,
    colorTheme: ColorTheme,
    val conversationKit: ConversationKit,
    savedStateHandle: SavedStateHandle,
    private val dispatcherIO: CoroutineDispatcher,
    dispatcherComputation: CoroutineDispatcher,
    internal val repository: ConversationRepository,
    visibleScreenTracker: VisibleScreenTracker,
    featureFlagManager: FeatureFlagManager
) : ViewModel() {

    @JvmField internal val screenStateHolder = MutableStateFlow(
        ConversationsListScreenState(
            colorTheme = colorTheme,
            title = messagingSettings.title,
            description = messagingSettings.description,
            logoUrl = messagingSettings.logoUrl,
            isLoadingAllowed = featureFlagManager.isLoadingAllowed,
            isRefreshing = featureFlagManager.isRefreshing,
            status = ConversationsListLoadState.LOADING
        )
    )

    private var permissionHandler: RuntimePermission? = null
    private var permissionsToRequest: List<String> = emptyList()

    internal var conversationListScreen: ConversationListScreen? = null

    /**
     * The listeners default to no-ops, so a load that finishes before registration fires nothing.
     */
    private var onEmptyListener: () -> Unit = {}
    private var onFailedListener: () -> Unit = {}
    private var onLoadedListener: () -> Unit = {}
    private var onStartedListener: () -> Unit = {}
    @JvmField var onPermissionsGranted: (Any?) -> Unit = {}

    /**
     * In the code shown, this is assigned only by ConversationEventHandler. The coroutine launched
     * by requestNextPage is not stored here.
     */
    internal var conversationsJob: Job? = null

    /**
     * Each event gets its own coroutine in viewModelScope, and the holder's value is read when
     * that coroutine starts, not when the event was emitted.
     */
    internal val conversationKitEventListener: (ScreenEvent) -> Unit = { event ->
        viewModelScope.launch {
            ConversationEventHandler(event, this@ConversationsListViewModel, screenStateHolder.value).handleEvent()
        }
    }

    fun setColorTheme(colorTheme: ColorTheme) {
        if (screenStateHolder.value.colorTheme != colorTheme) {
            screenStateHolder.value = screenStateHolder.value.copy(colorTheme = colorTheme)
        }
    }

    fun loadMoreConversations() {
        val state = screenStateHolder.value
        // Loading more requires canLoadMore, and it is refused once loadMoreStatus is ERROR. After
        // a failed page, further calls do nothing until something else resets that status.
        if (state.canLoadMore && state.loadMoreStatus != LoadMoreStatus.ERROR) {
            // IN_PROGRESS is set both on the list and on the state before the request, so the
            // screen can show progress right away.
            val updated = state.copy(
                conversations = repository.withLoadMoreStatus(LoadMoreStatus.IN_PROGRESS, state.conversations),
                loadMoreStatus = LoadMoreStatus.IN_PROGRESS
            )
            screenStateHolder.value = updated
            viewModelScope.launch {
                // The page is built from state, the snapshot taken before IN_PROGRESS was set. Its
                // result then replaces the holder's value whole.
                screenStateHolder.value = repository.loadConversationsPage(state, true, state.totalCount)
            }
        }
    }

    fun setStartedListener(listener: () -> Unit) {
        onStartedListener = listener
    }

    fun setEmptyListener(listener: () -> Unit) {
        onEmptyListener = listener
    }

    fun setFailedListener(listener: () -> Unit) {
        onFailedListener = listener
    }

    fun setLoadCompleteListener(listener: () -> Unit) {
        onLoadedListener = listener
    }

    fun setRuntimePermissionsHandler(handler: RuntimePermission) {
        permissionHandler = handler
    }

    fun setPermissionsToRequest(permissions: List<String>) {
        permissionsToRequest = permissions
    }

    fun setOnPermissionsGranted(listener: (Any?) -> Unit) {
        onPermissionsGranted = listener
    }

    fun requestNextPage() {
        val current = screenStateHolder.value
        // This guard prevents overlapping loads: the call returns when loading is disallowed or a
        // load is already marked LOADING.
        if (!current.isLoadingAllowed || current.status == ConversationsListLoadState.LOADING) {
            return
        }
        // LOADING is set synchronously, before the coroutine runs, so a second call made in
        // between hits the guard above.
        screenStateHolder.value = current.copy(status = ConversationsListLoadState.LOADING)
        viewModelScope.launch {
            loadConversations(conversationKit.currentUser())
        }
    }

    internal suspend fun loadConversations(user: User?) {
        val holder = screenStateHolder.value
        // With loading disallowed or no user, the list is shown loaded and empty, and the empty
        // and loaded listeners fire.
        if (!holder.isLoadingAllowed || user == null) {
            screenStateHolder.value = screenStateHolder.value.withLoadStateOnly(ConversationsListLoadState.SUCCESS)
            onEmptyListener()
            onLoadedListener()
            return
        }
        // This always requests page 0. Later pages come through loadMoreConversations.
        val result = conversationKit.loadPage(0)
        // holder is the snapshot taken before the request; handleResult reads isRefreshing from
        // it.
        handleResult(result, holder)
    }

    private suspend fun handleResult(
        result: PaginationResult,
        holder: ConversationsListScreenState
    ) {
        when (result) {
            is PaginationSuccess -> {
                // The cast throws if a success carries any other value type.
                val pagination = result.value as ConversationsPagination
                val conversations = pagination.a
                if (conversations.isEmpty()) {
                    updateConversations(conversations, pagination.b)
                    onEmptyListener()
                    onLoadedListener()
                    return
                }
                // A single conversation counts as empty unless isRefreshing is set. For example,
                // one conversation with isRefreshing false fires the empty and loaded listeners,
                // while one conversation with it true, or two conversations, go on to the
                // permission request and fire neither listener.
                if (conversations.size == 1 && !holder.isRefreshing) {
                    updateConversations(conversations, pagination.b)
                    onEmptyListener()
                    onLoadedListener()
                    return
                }
                updateConversations(conversations, pagination.b)
                requestPermissions()
            }

            is PaginationFailure -> {
                // Only the status changes, so any conversations already shown are kept.
                screenStateHolder.value =
                    screenStateHolder.value.copy(status = ConversationsListLoadState.FAILED_ENTRY_POINT)
            }
        }
    }

    private suspend fun updateConversations(
        conversations: List<zendesk.conversationkit.android.model.Conversation>,
        hasMore: Boolean
    ) {
        val current = screenStateHolder.value
        // The repository builds the new state from the holder's current value, with the status set
        // to SUCCESS.
        val updatedState = repository.refreshConversations(
            currentState = current,
            loadState = ConversationsListLoadState.SUCCESS,
            conversations = conversations,
            hasMore = hasMore
        )
        screenStateHolder.value = updatedState
    }

    private suspend fun requestPermissions() {
        // Nothing happens when the list is empty or no handler has been set.
        if (permissionsToRequest.isNotEmpty()) {
            val handler = permissionHandler ?: return
            val permissions = permissionsToRequest
            // collect suspends until the permission flow completes, so loadConversations and its
            // callers wait for it. Each emitted value is passed to onPermissionsGranted.
            handler.requestRuntimePermissions(permissions).collect { onPermissionsGranted(it) }
        }
    }
}
