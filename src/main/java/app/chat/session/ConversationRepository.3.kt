package app.chat.session

import action.ActionResult
import action.ClientDtoProvider
import action.ClientStateResult
import action.ConversationHandler
import action.ConversationKit
import action.ConversationLoadResult
import action.ConversationRefreshResult
import action.ConversationRemovedResult
import action.ConversationsPageResult
import action.DefaultActionHandler
import action.GetConversationAction
import action.GetProactiveMessageAction
import action.MissingUserResult
import action.ProactiveMessageResult
import action.UserAction
import action.UserActionResult
import action.isForbidden
import action.isUnauthorized
import app.bridge3.ConfigHolder
import app.conversation2.ConversationKitErrors
import app.conversation2.ConversationKitSettings
import app.conversation2.PaginationFailure
import app.conversation2.PaginationResult
import app.conversation2.PaginationSuccess
import app.delegate.CameraContext
import app.delegate.TaggedDelegate
import app.delegate.TransactionInfo
import client.ConversationConfig
import integrity.DeviceIntegrityChecker
import kotlinx.coroutines.withContext
import network.Connection
import serialization.InvalidDataException
import storage.ConversationKitConfig
import zendesk.conversationkit.android.model.Conversation
import zendesk.conversationkit.android.model.ConversationsPagination
import zendesk.conversationkit.android.model.ProactiveMessage
import zendesk.conversationkit.android.model.User

/**
 * Most actions return their outcome as a result value holding PaginationSuccess or
 * PaginationFailure, and unauthorized or forbidden errors are handed to handleAccessError.
 */
internal class ConversationRepository(
    val settings: ConversationKitSettings,
    val clientInfo: ConversationConfig,
    val api: Connection,
    val conversationStore: TransactionInfo,
    val userRepository: ConversationKitConfig,
    val clientProvider: ConversationKit,
    val channel: CameraContext,
    val dataStore: TaggedDelegate,
    val logger: DeviceIntegrityChecker,
    val clientDtoMapper: ClientDtoProvider,
    val coroutineScope: ConfigHolder,
    val conversationMapper: DefaultActionHandler,
    var user: User,
    val cache: HashMap<String, Any?>
) : ConversationHandler {

    suspend fun refreshConversation(conversationId: String): ActionResult {
        return try {
            val conversation: Conversation = fetchConversation(conversationId)
            // The conversation is stored before the user is saved, so if saving the user throws,
            // the store already holds the refreshed conversation while a failure result is
            // returned.
            conversationStore.saveConversation(conversation)
            // Every entry of the user's conversation list is replaced by the refreshed conversation.
            val updatedUser = user.copy(conversations = user.conversations.map { conversation })
            userRepository.saveUser(updatedUser)
            ConversationRefreshResult(PaginationSuccess(conversation))
        } catch (e: Throwable) {
            ConversationRefreshResult(PaginationFailure(e))
        }
    }

    suspend fun removeConversation(conversationId: String): ActionResult {
        return try {
            withContext(conversationStore.dispatcher) {
                conversationStore.deleteConversation(conversationId)
            }
            ConversationRemovedResult(PaginationSuccess(conversationId))
        } catch (e: Throwable) {
            ConversationRemovedResult(PaginationFailure(e))
        }
    }

    suspend fun handleUserAction(action: UserAction): ActionResult {
        return try {
            processUserAction(action)
        } catch (e: InvalidDataException) {
            UserActionResult(PaginationFailure(e), user)
        } catch (e: Throwable) {
            // Access errors go to the recovery path instead of being reported directly.
            if (!isUnauthorized(e) && !isForbidden(e)) {
                UserActionResult(PaginationFailure(e), user)
            } else {
                handleAccessError(e)
            }
        }
    }

    suspend fun reportMissingUser(): ActionResult {
        val failure = PaginationFailure(ConversationKitErrors.missingUser)
        // The client id is fetched on every call; the failure is always the missing-user error.
        return MissingUserResult(settings, clientInfo, failure, clientProvider.fetchClientId(), null)
    }

    suspend fun getConversation(action: GetConversationAction): ActionResult {
        return try {
            // Prefer the locally stored conversation; otherwise fetch it and persist it.
            val localConversation = getLocalConversation(action.conversationId)
            if (localConversation != null) {
                // The true flag marks a result served from local storage; remote loads and
                // failures pass false.
                return ConversationLoadResult(PaginationSuccess(localConversation), true)
            }
            val remoteConversation = fetchConversation(action.conversationId)
            // The result carries what persistConversation returns, not the fetched object, so
            // callers see the stored form.
            val storedConversation = persistConversation(remoteConversation)
            ConversationLoadResult(PaginationSuccess(storedConversation), false)
        } catch (e: InvalidDataException) {
            ConversationLoadResult(PaginationFailure(e), false)
        } catch (e: Throwable) {
            if (!isUnauthorized(e) && !isForbidden(e)) {
                ConversationLoadResult(PaginationFailure(e), false)
            } else {
                handleAccessError(e)
            }
        }
    }

    suspend fun getConversations(offset: Int): ActionResult {
        return try {
            val pagination: ConversationsPagination = fetchConversations(offset)
            ConversationsPageResult(PaginationSuccess(pagination))
        } catch (e: Throwable) {
            ConversationsPageResult(PaginationFailure(e))
        }
    }

    suspend fun getProactiveMessage(action: GetProactiveMessageAction): ActionResult {
        val messageId = action.messageId
        val message: ProactiveMessage? = withContext(channel.dispatcher) {
            channel.findProactiveMessage(messageId)
        }
        // A missing message becomes a failure result naming the id, while exceptions from
        // findProactiveMessage itself are not caught and reach the caller.
        val result: PaginationResult<ProactiveMessage> = if (message == null) {
            PaginationFailure(IllegalArgumentException("Couldn't find proactive message for id ${action.messageId}"))
        } else {
            PaginationSuccess(message)
        }
        return ProactiveMessageResult(result)
    }

    /**
     * Unlike most actions here, errors from fetchClientState are not wrapped and propagate to the
     * caller.
     */
    suspend fun getClientState(): ActionResult {
        return ClientStateResult(clientProvider.fetchClientState())
    }
}
