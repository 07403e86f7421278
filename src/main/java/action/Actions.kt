/*
 * Defines the requests and outcomes that pass through the messaging client's handlers: an
 * ActionHandler takes one Action and returns what handling it gave. Actions are plain carriers of
 * the data a handler needs, and a few normalize their input on construction so handlers get
 * non-null fields. Results describe outcomes, many of them wrapping a PaginationResult together
 * with the conversation, message or user concerned. ConversationAccess is the state in which the
 * conversation list is read straight from a repository's cache.
 */
package action

import app.chat.session.ConversationRepository
import app.conversation2.PaginationResult
import connection.ConnectionState
import model.ConversationEventType
import model.DbManager
import zendesk.conversationkit.android.model.Message

/** A request to the messaging client; the handler that consumes it does the job. */
abstract class Action

/** What handling an action gave. */
abstract class Result

/** Handles one action. */
interface ActionHandler {
    /**
     * The return type is Any?, not Result, so the type system does not tie a handler's value to
     * the Result classes; callers have to check what they got.
     */
    suspend fun handle(action: Action): Any?
}

/** Handles the conversation actions of one user. */
interface ConversationHandler : ActionHandler

/** The processor state while a conversation screen drives the client. */
class ConversationAccess(@JvmField val userProcessor: ConversationRepository) : ConversationState() {
    /**
     * toList copies the cache's values at call time, so later changes to the cache do not show up
     * in a list already returned.
     */
    override fun getConversations(): List<Any?> = userProcessor.cache.values.toList()
    /**
     * This state never serves messages, so callers always get an empty list here.
     */
    override fun getMessages(): List<Any?> = emptyList()
    /**
     * Resetting returns the same instance, so the state keeps the same repository and cache.
     */
    override fun reset(): ConversationState = this
}

// Actions
class SendForm(val conversationId: String, val message: Message) : Action() {
    /**
     * The getter reads the message on each access, so it reflects the message's properties at that
     * moment rather than at construction.
     */
    val properties get() = message.properties
}
class SendLocation(val conversationId: String, message: Message?) : Action() {
    /**
     * requireNotNull throws IllegalArgumentException during construction, so a SendLocation never
     * exists with a null message.
     */
    val message: Message = requireNotNull(message)
}
class SendPostback(val conversationId: String, val percentage: Double) : Action()
class SendMessage(val jwtToken: String) : Action()
class SetTyping(val conversationId: String, val actionId: String) : Action()
class LogoutUser(val activityData: ConversationEventType, val conversationId: String) : Action()
class UploadFile(val locale: String) : Action()
class SetMetadata(val conversationId: String, val metadata: Map<String, Any>) : Action()
class ResetConversation(val sdkId: DbManager) : Action()
class UpdateProfile(val conversationId: String, val message: Message) : Action()
/**
 * The constructor accepts a null conversation id, which is turned into a non-null one below.
 */
class OpenChannel(val proactiveMessageId: Int?, conversationId: String?) : Action() {
    /**
     * A null id becomes the empty string; for example, OpenChannel(5, null).conversationId is "".
     */
    val conversationId: String = conversationId.orEmpty()
}
class StartConversation(val conversationId: String) : Action()
class SyncState(val page: Int) : Action()
class GetMessage(val messageId: String) : Action()
class SendFeedback(val feedback: String) : Action()
class ErrorAction(val error: Throwable) : Action()
class GetProactiveMessageAction(val messageId: Int) : Action()
class PushTokenChanged(val pushToken: String) : Action()
class StorePushToken(val token: String) : Action()
class CacheEvent(val items: List<Any>) : Action()
class SyncConversation(val items: List<Any>) : Action()
class StorageOffline(val count: Int) : Action()
class StateChanged(val state: ConnectionState) : Action()
/**
 * The data-less actions are singletons, so every use shares one instance and they can be matched
 * by identity.
 */
object SendOffline : Action()
object SendTyping : Action()
object RefreshAuth : Action()
object ConnectRealtime : Action()
object DisconnectRealtime : Action()

// Results
object IgnoredResult : Result()
/**
 * Being sealed with only NONE and IGNORED, a when over EmptyResult can be exhaustive without an
 * else branch.
 */
sealed class EmptyResult : Result() {
    object NONE : EmptyResult()
    object IGNORED : EmptyResult()
}
class ErrorResult(val error: Throwable) : Result()
class ReconnectResult(val reconnectToken: String) : Result()
class ClientStateResult(val state: Any?) : Result()
class ConversationErrorResult(val settings: Any, val clientInfo: Any, val errorState: PaginationResult) : Result()
class ConversationLoadResult(val result: PaginationResult, val fromLocal: Boolean) : Result()
class ConversationRefreshResult(val result: PaginationResult) : Result()
class ConversationsPageResult(val result: PaginationResult) : Result()
class LoadMessagesResult(val id: String, val conversation: Any?, val percentage: Double, val action: PaginationResult) : Result()
class MissingUserResult(val settings: Any, val clientInfo: Any, val result: PaginationResult, val clientId: String, val user: Any?) : Result()
class OpenChannelResult(val result: PaginationResult) : Result()
class PostbackResult(val result: PaginationResult) : Result()
class ProactiveMessageResult(val result: PaginationResult) : Result()
class ProcessedMessageState(val messageAction: Message, val conversationId: String, val latestConversationSnapshot: Any?) : Result()
class PushTokenStored(val token: String) : Result()
class PushTokenUpdated(val result: PaginationResult, val pushToken: String) : Result()
class SendMessageFailed(val failure: PaginationResult, val conversationId: String, val message: Message, val conversation: Any?) : Result()
class SendMessageState(
    val pendingMessage: Message,
    val conversationId: String,
    val latestConversationSnapshot: Any?,
    val wasSent: Boolean,
    val ticketId: Any?
) : Result()
class StartConversationResult(val result: PaginationResult) : Result()
class Success(val result: PaginationResult, val conversationId: String, val message: Message, val conversation: Any?) : Result()
class UserActionResult(val result: PaginationResult, val user: Any?) : Result()
class UserClearedResult(val jwt: String) : Result()
class LoginResult(val settings: Any?, val clientInfo: Any?, val result: PaginationResult, val clientId: String?, val conversation: Any? = null) : Result() {
    // This shorter form passes null for settings, clientInfo and clientId; for example,
    // LoginResult(r) has all three null and a null conversation.
    constructor(result: PaginationResult, conversation: Any? = null) : this(null, null, result, null, conversation)
}
