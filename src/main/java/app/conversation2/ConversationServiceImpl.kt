/*
 * Adapts the ConversationKit interface onto an ActionProcessor. Each suspending call wraps its
 * arguments in one action object and returns whatever core.process gives back, sometimes cast to
 * PaginationResult. User and typing state are read straight from core.state, whose runtime type
 * decides what is available. Screen callbacks are wrapped into ConversationListener adapters,
 * added to core.listeners and remembered in an identity map so they can be removed later.
 */
package app.conversation2

import action.ClearProactiveMessage
import action.ConnectRealtime
import action.ConversationAccess
import action.CreateConversationAction
import action.DisconnectRealtime
import action.GetConversation
import action.GetConversations
import action.GetMessage
import action.LogoutUser
import action.OpenChannel
import action.RefreshAuth
import action.ResetConversation
import action.SendFeedback
import action.SendLocation
import action.SendMessage
import action.SendPostback
import action.SendTyping
import action.SetTyping
import action.SyncState
import action.UserAccess
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import model.ConversationEventType
import model.DbManager
import processor.ActionProcessor
import storage.ConversationStore
import zendesk.conversationkit.android.model.Message
import zendesk.conversationkit.android.model.User

internal class ConversationServiceImpl(
    private val core: ActionProcessor,
    override val store: ConversationStore
) : ConversationKit {

    /**
     * Serializes only logout, loginUser and fetchConversation against each other; every other call
     * goes to the processor without waiting on it.
     */
    private val mutex = Mutex()

    /**
     * Returns null unless the processor's current state implements UserAccess. It is read anew on
     * each access, so it follows state changes.
     */
    override val user: User?
        get() = (core.state as? UserAccess)?.userState?.user

    /**
     * Dispatches the SendTyping action under the mutex. The cast throws ClassCastException if the
     * processor returns anything other than a PaginationResult.
     */
    override suspend fun logout(): PaginationResult {
        mutex.withLock {
            return core.process(SendTyping) as PaginationResult
        }
    }

    /**
     * The JWT is the sole argument of SendMessage, and the call takes the same lock and cast as
     * logout.
     */
    override suspend fun loginUser(authJwt: String): PaginationResult {
        mutex.withLock {
            return core.process(SendMessage(authJwt)) as PaginationResult
        }
    }

    override suspend fun sendPostback(
        conversationId: String,
        actionId: String
    ) = core.process(SetTyping(conversationId, actionId))

    override suspend fun disconnectRealtime() {
        core.process(DisconnectRealtime)
    }

    override suspend fun sendActivity(type: ConversationEventType, conversationId: String) {
        core.process(LogoutUser(type, conversationId))
    }

    override suspend fun loadMoreMessages(conversationId: String, beforeTimestamp: Double) =
        core.process(SendPostback(conversationId, beforeTimestamp))

    override suspend fun setSdkId(sdkId: DbManager) {
        core.process(ResetConversation(sdkId))
    }

    override suspend fun refreshUser() = core.process(RefreshAuth)

    override suspend fun connectRealtime() {
        core.process(ConnectRealtime)
    }

    override suspend fun getMessage(messageId: String) = core.process(GetMessage(messageId))

    override suspend fun getConversations(offset: Int) = core.process(GetConversations(offset))

    override suspend fun openProactiveMessage(proactiveMessageId: Int?, conversationId: String?) =
        core.process(OpenChannel(proactiveMessageId, conversationId))

    override suspend fun sendMessage(message: Message?, conversationId: String) =
        core.process(SendLocation(conversationId, message))

    /**
     * ConversationAccess is checked before UserAccess, so a state implementing both answers
     * through its conversation-side userProcessor. Any other state gives null.
     */
    override suspend fun getTypingState() =
        when (val state = core.state) {
            is ConversationAccess -> state.userProcessor.getTypingState()
            is UserAccess -> state.userProcessor.getTypingState()
            else -> null
        }

    override suspend fun clearProactiveMessage(proactiveMessageId: Int) {
        core.process(ClearProactiveMessage(proactiveMessageId))
    }


    /**
     * Wraps the single event in a list so it goes through the same dispatch path as batched
     * events.
     */
    override fun handleEvent(event: ConversationEvent) {
        core.dispatchEvents(listOf(event))
    }

    override fun addListener(listener: ConversationListener) {
        core.listeners.add(listener)
    }

    override fun removeListener(listener: ConversationListener) {
        // Removes by reference identity rather than equals, so every occurrence of this exact
        // instance is dropped, including one added twice.
        core.listeners
            .removeAll { it === listener }
    }

    override suspend fun createConversation(proactiveMessageId: Int?) = core.process(CreateConversationAction(proactiveMessageId))

    override suspend fun getPage(page: Int) = core.process(SyncState(page))

    override suspend fun sendFeedback(feedback: String) {
        core.process(SendFeedback(feedback))
    }

    /**
     * Dispatches the same action as fetchConversation but without taking the mutex, and passes the
     * id through unchanged.
     */
    override suspend fun loadConversation(conversationId: String) = core.process(GetConversation(conversationId)) as PaginationResult

    /** The screens' listeners, each with the client listener that hands it what it shows. */
    private val screenListeners = java.util.IdentityHashMap<(ScreenEvent) -> Unit, ConversationListener>()

    override fun addEventListener(listener: (ScreenEvent) -> Unit) {
        // The adapter maps four ConversationEvent kinds to screen events and drops every other
        // kind through the null from else. ActivityEventReceived converts its type with
        // ConversationEventType.of and leaves the last two fields null.
        val forward = ConversationListener { event ->
            when (event) {
                is ConversationEvent.ConnectionStatusChanged -> ConnectionChangedEvent(event.status)
                is ConversationEvent.MessageReceived -> MessageEventWithText(event.conversationId, event.message)
                is ConversationEvent.MessageUpdated -> SendMessageEvent(event.conversationId, event.message)
                is ConversationEvent.ActivityEventReceived -> ConversationReadEvent(
                    model.ConversationReadEvent(event.conversationId, ConversationEventType.of(event.type), event.userId, null, null)
                )
                else -> null
            }?.let(listener)
        }
        // Registering the same lambda twice replaces its map entry, but both adapters stay in
        // core.listeners, and only the later one can be removed through removeEventListener.
        synchronized(screenListeners) { screenListeners[listener] = forward }
        addListener(forward)
    }

    override fun removeEventListener(listener: (ScreenEvent) -> Unit) {
        // Looks up and removes the adapter under the lock, then unregisters it outside the lock.
        // An unknown lambda yields null, so nothing is removed.
        synchronized(screenListeners) { screenListeners.remove(listener) }?.let { removeListener(it) }
    }

    override suspend fun fetchConversation(conversationId: Int?): PaginationResult {
        mutex.withLock {
            // A null id becomes the string "null" through toString before it reaches
            // GetConversation.
            return core.process(GetConversation(conversationId.toString())) as PaginationResult
        }
    }
}
