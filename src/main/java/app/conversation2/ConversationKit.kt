/*
 * Declares the messaging client the screens talk to: suspend calls for login, messages,
 * conversations, activity and the realtime connection, listener registration, and default methods
 * that map the screens' call names onto those calls. Results arrive either as a PaginationResult
 * (a success wrapping a value, or a failure wrapping a Throwable) or as an untyped Any?. Client
 * events reach each ConversationListener as ConversationEvent subclasses.
 */
package app.conversation2

import model.ConversationEventType
import model.DbManager
import storage.ConversationStore
import zendesk.conversationkit.android.model.Conversation
import zendesk.conversationkit.android.model.Message
import zendesk.conversationkit.android.model.User

/**
 * The messaging client as the app sees it: its calls go to the action processor as actions.
 */
interface ConversationKit {
    val store: ConversationStore
    val user: User?
    suspend fun logout(): PaginationResult
    suspend fun loginUser(authJwt: String): PaginationResult
    suspend fun sendPostback(conversationId: String, actionId: String): Any?
    suspend fun disconnectRealtime()
    suspend fun sendActivity(type: ConversationEventType, conversationId: String)
    suspend fun loadMoreMessages(conversationId: String, beforeTimestamp: Double): Any?
    suspend fun setSdkId(sdkId: DbManager)
    suspend fun refreshUser(): Any?
    suspend fun connectRealtime()
    suspend fun getMessage(messageId: String): Any?
    suspend fun getConversations(offset: Int): Any?
    suspend fun openProactiveMessage(proactiveMessageId: Int?, conversationId: String?): Any?
    suspend fun sendMessage(message: Message?, conversationId: String): Any?
    suspend fun getTypingState(): Any?
    suspend fun clearProactiveMessage(proactiveMessageId: Int)
    /**
     * These three are not suspend functions, so they can be called outside a coroutine.
     */
    fun handleEvent(event: ConversationEvent)
    fun addListener(listener: ConversationListener)
    fun removeListener(listener: ConversationListener)
    suspend fun createConversation(proactiveMessageId: Int?): Any?
    suspend fun getPage(page: Int): Any?
    suspend fun sendFeedback(feedback: String)
    suspend fun fetchConversation(conversationId: Int?): PaginationResult

    // The names the messaging screens (app/conversation, app/notifications) call these by.
    suspend fun send(message: Message, conversationId: String): Any? = sendMessage(message, conversationId)
    suspend fun sendEvent(type: String, conversationId: String) {
        // ConversationEventType.of maps the type string; when it yields null, the event is dropped
        // with no call and no error.
        ConversationEventType.of(type)?.let { sendActivity(it, conversationId) }
    }
    /**
     * retry refreshes the user and returns refreshUser's result unchanged.
     */
    suspend fun retry(): Any? = refreshUser()
    /** A notification of the client's own (none are kept here) was dismissed. */
    suspend fun dismissNotification(id: Int) {}

    // The names the conversations-list screen calls these by.
    suspend fun currentUser(): User? = user
    /**
     * getPage's untyped result must be a PaginationResult here; any other value, null included,
     * makes the cast throw.
     */
    suspend fun loadPage(page: Int): PaginationResult = getPage(page) as PaginationResult
    /**
     * Unlike fetchConversation, which takes an Int?, this takes the conversation id as a String
     * and has no default body.
     */
    suspend fun loadConversation(conversationId: String): PaginationResult
    fun addEventListener(listener: (ScreenEvent) -> Unit)
    fun removeEventListener(listener: (ScreenEvent) -> Unit)
}

/** Outcome of a client call: a value or an error. */
sealed class PaginationResult

class PaginationSuccess(@JvmField val value: Any?) : PaginationResult() {
    /**
     * paginationObject is only another name for value.
     */
    val paginationObject get() = value
    override fun toString() = "Success($value)"
}

/**
 * The failure keeps the Throwable itself, so callers can inspect or rethrow it.
 */
class PaginationFailure(@JvmField val error: Throwable) : PaginationResult() {
    override fun toString() = "Failure($error)"
}

enum class ConnectionStatus { DISCONNECTED, CONNECTED, CONNECTING_REALTIME, CONNECTED_REALTIME }

class ConversationKitSettings(val integrationId: String, val appId: String, val key: String)

fun interface ConversationListener {
    fun onEvent(event: ConversationEvent)
}

/** What the client tells its listeners. */
sealed class ConversationEvent {
    class ConnectionStatusChanged(val status: ConnectionStatus) : ConversationEvent()
    class UserUpdated(val user: User) : ConversationEvent()
    class ConversationAdded(val conversationId: String) : ConversationEvent()
    class ConversationRemoved(val conversationId: String) : ConversationEvent()
    class ConversationUpdated(val conversation: Conversation) : ConversationEvent()
    class MessageUpdated(val conversationId: String, val message: Message) : ConversationEvent()
    class MessageReceived(val conversationId: String, val message: Message) : ConversationEvent()
    /**
     * userId defaults to null when the event names no user.
     */
    class ActivityEventReceived(val conversationId: String, val type: String, val userId: String? = null) : ConversationEvent()
    class LogoutFailed(val error: Throwable) : ConversationEvent()
}

object ConversationKitErrors {
    /**
     * One instance is built when the object is first used, so every throw of it carries the stack
     * trace from that first construction.
     */
    val missingUser = IllegalStateException("No user was created or logged in")
}
