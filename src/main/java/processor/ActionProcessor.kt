/*
 * Runs client actions and turns their results into listener events and return values. dispatch
 * binds the client, wires the repository's connection so it can raise further actions and publish
 * its status, and launches process on a coroutine scope. process runs the action through
 * ActionHandler and branches on the result type. It may set up the user, process follow-up actions
 * recursively or notify listeners. The client's state decides which repository is used.
 */
package processor

import action.Action
import action.ActivityEventReceivedResult
import action.AlreadyLoggedInResult
import action.ConversationErrorResult
import action.ConversationLoadResult
import action.ConversationRefreshResult
import action.ConversationsPageResult
import action.LoadMessagesResult
import action.OpenChannelResult
import action.PostbackResult
import action.ProactiveMessageResult
import action.PushTokenUpdated
import action.StartConversationResult
import action.UserActionResult
import action.CheckForPersistedUserResult
import action.ConversationAccess
import action.ConversationAddedResult
import action.ConversationRemovedResult
import action.ConversationState
import action.CreateUserAction
import action.LoginResult
import action.ProcessedMessageState
import action.SendForm
import action.SendMessageFailed
import action.SendMessageState
import action.SetMetadata
import action.Success
import action.UserAccess
import action.UserClearedResult
import app.chat.session.ActionHandler
import app.chat.session.ConversationRepository
import app.conversation2.ConnectionStatus
import app.conversation2.ConversationEvent
import app.conversation2.ConversationListener
import app.conversation2.PaginationResult
import app.conversation2.PaginationSuccess
import client.ClientComponents
import factory.ActionDispatcher
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import zendesk.conversationkit.android.model.User

/**
 * Runs each action through the action handler on the current user's repository, applies what it
 * gave (user, connection, follow-up actions) and tells the listeners. A call returns the
 * outcome the result carries.
 */
class ActionProcessor(val queue: Any?, val kind: Int, val jobs: ClientComponents) {

    /**
     * Set by each dispatch. Reading state, listeners or repository before then throws, and isBound
     * lets callers check first.
     */
    lateinit var client: ClientComponents

    fun isBound() = this::client.isInitialized

    /** Completed once the start has restored or created the user. */
    val started = CompletableDeferred<PaginationResult>()

    /**
     * Read from the client's restClientFiles on each access, so it follows whatever the client
     * holds now.
     */
    val state: ConversationState get() = client.restClientFiles as ConversationState

    @Suppress("UNCHECKED_CAST")
    val listeners: MutableSet<ConversationListener> get() = client.connectivityObserver as MutableSet<ConversationListener>

    /**
     * Both access states carry the repository in userProcessor. Any other state throws
     * IllegalStateException.
     */
    val repository: ConversationRepository
        get() = when (val state = state) {
            is UserAccess -> state.userProcessor
            is ConversationAccess -> state.userProcessor
            else -> throw IllegalStateException("No client state")
        }

    fun dispatch(client: ClientComponents, action: Action) {
        this.client = client
        val repository = repository
        // Actions raised by the connection come back through this method with the same client, so
        // they take the same path.
        repository.connection.dispatch = { dispatch(client, it) }
        @Suppress("UNCHECKED_CAST")
        val status = client.timeProvider as MutableStateFlow<ConnectionStatus>
        repository.connection.onStatus = { status.value = it }
        // The dispatcher's own scope is used if it has one. Otherwise the client's jobsExecutor
        // serves as the scope.
        val scope = (jobs.jobsExecutor as ActionDispatcher).scope ?: (client.jobsExecutor as CoroutineScope)
        scope.launch { process(action) }
    }

    /**
     * Returns what the result carries. When a user must be created or a message was queued, it
     * returns the outcome of the follow-up action, processed in the same coroutine.
     */
    suspend fun process(action: Action): Any? {
        val repository = repository
        return when (val result = ActionHandler(action, repository).run()) {
            is CheckForPersistedUserResult -> {
                // The client id is stored on the API client in both branches, before any user is
                // created.
                repository.apiClient.clientId = result.clientId
                val user = result.user
                // With no persisted user, a new one is created and that outcome is returned.
                // started is not completed in this branch.
                if (user == null) {
                    process(CreateUserAction(null))
                } else {
                    userReady(repository, user)
                    // started resolves with the same success that the call returns.
                    started.complete(PaginationSuccess(user))
                    PaginationSuccess(user)
                }
            }
            is LoginResult -> {
                val outcome = result.result
                // Only a successful login sets up the user, but started completes with failures
                // too, so waiting callers learn the outcome. complete has no effect once started
                // holds a value, so only the first outcome counts.
                if (outcome is PaginationSuccess) userReady(repository, outcome.value as User)
                started.complete(outcome)
                outcome
            }
            is SendMessageState -> {
                // Listeners see the pending message before it is sent.
                dispatchEvents(listOf(ConversationEvent.MessageUpdated(result.conversationId, result.pendingMessage)))
                // Ticket metadata the conversation does not carry yet goes to it before the message.
                @Suppress("UNCHECKED_CAST")
                if (result.wasSent) process(SetMetadata(result.conversationId, result.ticketId as Map<String, Any>))
                // The form send's outcome is returned, and the metadata call's result is not used.
                process(SendForm(result.conversationId, result.pendingMessage))
            }
            is Success -> {
                dispatchEvents(listOf(ConversationEvent.MessageUpdated(result.conversationId, result.message)))
                result.result
            }
            is SendMessageFailed -> {
                // Listeners get the message as it stands after the failure, and the failure itself
                // is returned.
                dispatchEvents(listOf(ConversationEvent.MessageUpdated(result.conversationId, result.message)))
                result.failure
            }
            is ProcessedMessageState -> {
                // A message the upload resolver accepts (resolve returns true) is not announced as
                // received. Only the others reach listeners.
                if (!repository.uploadResolver.resolve(result.messageAction)) {
                    dispatchEvents(listOf(ConversationEvent.MessageReceived(result.conversationId, result.messageAction)))
                }
                result
            }
            is ConversationAddedResult -> {
                (result.result as? PaginationSuccess)?.let {
                    // Only a successful result is announced, and its value is the conversation
                    // whose id is sent.
                    dispatchEvents(listOf(ConversationEvent.ConversationAdded((it.value as zendesk.conversationkit.android.model.Conversation).id)))
                }
                result.result
            }
            is ConversationRemovedResult -> {
                (result.result as? PaginationSuccess)?.let {
                    // Here a successful result's value is the removed conversation's id.
                    dispatchEvents(listOf(ConversationEvent.ConversationRemoved(it.value as String)))
                }
                result.result
            }
            is ActivityEventReceivedResult -> {
                // A null event type is sent as the empty string.
                val type = result.activityEvent.type?.type.orEmpty()
                dispatchEvents(listOf(ConversationEvent.ActivityEventReceived(result.activityEvent.conversationId, type, result.activityEvent.userId)))
                result
            }
            is UserClearedResult -> {
                // Clearing the user also closes the realtime connection.
                repository.connection.disconnect()
                result
            }
            is AlreadyLoggedInResult -> result.result
            is ConversationErrorResult -> result.errorState
            is ConversationLoadResult -> result.result
            is ConversationRefreshResult -> result.result
            is ConversationsPageResult -> result.result
            is LoadMessagesResult -> result.action
            is OpenChannelResult -> result.result
            is action.PaginationResult -> result.result
            is PostbackResult -> result.result
            is ProactiveMessageResult -> result.result
            is PushTokenUpdated -> result.result
            is StartConversationResult -> result.result
            is UserActionResult -> result.result
            else -> result
        }
    }

    /**
     * Records the user's id on the API client and tells listeners. A realtime connection is
     * requested only when realtime is enabled and no socket exists yet, so a later ready user does
     * not open a second one.
     */
    private fun userReady(repository: ConversationRepository, user: User) {
        repository.apiClient.appUserId = user.id
        dispatchEvents(listOf(ConversationEvent.UserUpdated(user)))
        if (repository.connection.config.enabled && repository.connection.socket == null) {
            client.dispatch(action.ConnectRealtime)
        }
    }

    fun dispatchEvents(events: List<ConversationEvent>) {
        // Callbacks run on a snapshot copied under the set's lock, with the lock released. Each
        // event goes to every listener before the next event.
        val current = synchronized(listeners) { listeners.toList() }
        for (event in events) current.forEach { it.onEvent(event) }
    }
}
