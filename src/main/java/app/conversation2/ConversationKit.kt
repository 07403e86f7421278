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
    suspend fun fetchUser(authJwt: String): PaginationResult
    suspend fun createConversation(channelIntegration: String, conversationDescription: String): Any?
    suspend fun refreshAuth()
    suspend fun uploadAttachment(file: ConversationEventType, contentType: String)
    suspend fun sendRating(metadata: String, rating: Double): Any?
    suspend fun sendPostback(postback: DbManager)
    suspend fun getConversation(): Any?
    suspend fun clearConversation()
    suspend fun getMessage(messageId: String): Any?
    suspend fun deleteMessage(messageId: Int): Any?
    suspend fun updateMetadata(metadata: Int?, value: String?): Any?
    suspend fun updateMessage(metadata: Message?, value: String): Any?
    suspend fun getTypingState(): Any?
    suspend fun markRead(id: Int)
    fun handleEvent(event: ConversationEvent)
    fun addListener(listener: ConversationListener)
    fun removeListener(listener: ConversationListener)
    suspend fun loadMessagesFrom(conversationId: Int?): Any?
    suspend fun getPage(page: Int): Any?
    suspend fun clearHistory(feedback: String)
    suspend fun fetchConversation(conversationId: Int?): PaginationResult

    // The names the messaging screens (app/conversation, app/notifications) call these by.
    suspend fun send(message: Message, conversationId: String): Any? = updateMessage(message, conversationId)
    suspend fun sendActivity(type: ConversationEventType, conversationId: String) = uploadAttachment(type, conversationId)
    suspend fun loadMoreMessages(conversationId: String, beforeTimestamp: Double): Any? = sendRating(conversationId, beforeTimestamp)
    suspend fun sendPostback(conversationId: String, actionId: String): Any? = createConversation(conversationId, actionId)
    suspend fun sendEvent(type: String, conversationId: String) {
        ConversationEventType.of(type)?.let { sendActivity(it, conversationId) }
    }
    suspend fun retry(): Any? = getConversation()
    /** A notification of the client's own (none are kept here) was dismissed. */
    suspend fun dismissNotification(id: Int) {}

    // The names the conversations-list screen calls these by.
    suspend fun currentUser(): User? = user
    suspend fun loadPage(page: Int): PaginationResult = getPage(page) as PaginationResult
    suspend fun loadConversation(conversationId: String): PaginationResult
    fun addEventListener(listener: (ScreenEvent) -> Unit)
    fun removeEventListener(listener: (ScreenEvent) -> Unit)
}

/** Outcome of a client call: a value or an error. */
sealed class PaginationResult

class PaginationSuccess(@JvmField val value: Any?) : PaginationResult() {
    val paginationObject get() = value
    override fun toString() = "Success($value)"
}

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
    class ActivityEventReceived(val conversationId: String, val type: String, val userId: String? = null) : ConversationEvent()
    class LogoutFailed(val error: Throwable) : ConversationEvent()
}

object ConversationKitErrors {
    val missingUser = IllegalStateException("No user was created or logged in")
}
