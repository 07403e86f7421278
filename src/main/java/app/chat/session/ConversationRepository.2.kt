package app.chat.session

import action.ActionResult
import action.ActionTracker
import action.CacheEvent
import action.ConversationHandler
import action.ConversationListener
import action.ErrorClassifier
import action.IgnoredResult
import action.PushTokenChanged
import action.PushTokenStorage
import action.PushTokenStored
import action.PushTokenUpdated
import action.SendForm
import action.SendMessageFailed
import action.SendOffline
import action.StorageOffline
import action.StorePushToken
import action.SyncConversation
import api.ApiClient
import core.ConversationConfig
import core.MessageCancelled
import core.Success
import domain.Connection
import action.ConversationState
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.withContext
import mapping.toMessage
import network.NetworkMonitor
import storage.EventStorage
import storage.StorageHolder
import storage.UserStorage
import support.Environment
import upload.PendingUploadListener
import upload.UploadResolver
import util.requireUserId
import zendesk.conversationkit.android.internal.rest.model.MessageDto
import zendesk.conversationkit.android.internal.rest.model.SendMessageRequestDto
import zendesk.conversationkit.android.internal.rest.model.SendMessageResponseDto
import zendesk.conversationkit.android.internal.rest.model.UpdatePushTokenDto
import zendesk.conversationkit.android.internal.rest.model.UploadFileResponseDto
import zendesk.conversationkit.android.model.Conversation
import zendesk.conversationkit.android.model.Message
import zendesk.conversationkit.android.model.MessageContent
import zendesk.conversationkit.android.model.MessageStatus
import zendesk.conversationkit.android.model.User

class ConversationRepository(
    val settings: ConversationConfig,
    val clientInfo: Connection,
    val uploadResolver: UploadResolver,
    val apiClient: ApiClient,
    val userStorage: UserStorage,
    val networkMonitor: NetworkMonitor,
    val pushTokenStorage: PushTokenStorage,
    val eventStorage: EventStorage,
    val storageHolder: StorageHolder,
    val environment: Environment,
    val conversationListener: ConversationListener,
    val lazyState: g6.k_2,
    val actionTracker: ActionTracker,
    val mutex: t7.d_2
) : ConversationHandler {

    var initialized = false
    var user: User? = null
    val cache = HashMap<Any?, Any?>()

    suspend fun sendMessage(k2: SendForm): Message {
        val isFileUpload = k2.message.g is MessageContent.FileUpload
        val client = apiClient
        val conversationId = k2.conversationId
        if (!isFileUpload) {
            val userId = requireUserId(user)
            val request: SendMessageRequestDto = buildSendMessageRequest(k2)
            val response: SendMessageResponseDto =
                client.service.sendMessage(userId, client.appId, conversationId, request)
            // first() throws NoSuchElementException if the response carries no messages, so an
            // empty reply fails the send.
            val dto: MessageDto = response.a.first()
            val original = k2.message
            // The rebuilt message gets the original's d and j and is always marked Sent, whatever
            // status the server returned.
            return toMessage(dto, original.d, original.j).copy(c = MessageStatus.Sent())
        }
        val userId = requireUserId(user)
        val original = k2.message
        // The original content is cast to FileUpload, which the check above already guaranteed for
        // this branch.
        val part = sendFileUpload(original.j, original.g as MessageContent.FileUpload)
        val uploadResponse: UploadFileResponseDto = client.uploadFile(userId, conversationId, part)
        val resolver = uploadResolver
        // The file id from the upload response ties the pending listener to the message that
        // arrives for this upload.
        val fileId = uploadResponse.a
        // Suspends until the registered listener resumes the continuation with a message
        val message = suspendCoroutine<Message> { continuation ->
            val listener = PendingUploadListener(resolver, fileId, continuation)
            val eventDispatcher = resolver.eventDispatcher
            // The listener list is shared with the dispatcher, so it is only changed while holding
            // the dispatcher's lock.
            synchronized(eventDispatcher) {
                eventDispatcher.listeners.add(listener)
            }
        }
        val sent = k2.message
        // The resolved message keeps d and j from the message the caller sent.
        return message.copy(d = sent.d, j = sent.j)
    }

    suspend fun checkForNewUser(e_: PushTokenChanged): ActionResult {
        val pushToken = e_.pushToken
        try {
            val client = apiClient
            val userId = requireUserId(user)
            val storedToken = pushTokenStorage.getPushToken()
            val request = UpdatePushTokenDto(pushToken, settings.appId)
            client.service.updatePushToken(userId, client.appId, client.clientId, storedToken, request)
            return PushTokenUpdated(Success(Unit), pushToken)
        } catch (e: E5.t_2) {
            return PushTokenUpdated(MessageCancelled(e), pushToken)
        } catch (e: Throwable) {
            // Only unauthorized and forbidden errors go to handleError; every other failure is
            // returned as a failed update for this token.
            if (!ErrorClassifier.isUnauthorized(e) && !ErrorClassifier.isForbidden(e)) {
                return PushTokenUpdated(MessageCancelled(e), pushToken)
            }
            return handleError(e)
        }
    }

    suspend fun cacheConversation(e_: StorePushToken): PushTokenStored {
        val token = e_.token
        val storage = pushTokenStorage
        withContext(storage.dispatcher) {
            storage.savePushToken(token)
        }
        return PushTokenStored(e_.token)
    }

    suspend fun cacheEvent(e_: CacheEvent): IgnoredResult {
        // An empty list returns early, without switching to the cache dispatcher.
        if (e_.items.isNotEmpty()) {
            val conversationCache = storageHolder.conversationCache
            withContext(conversationCache.dispatcher) {
                conversationCache.saveItems(e_.items)
            }
        }
        return IgnoredResult
    }

    suspend fun syncConversation(zVar: SyncConversation): IgnoredResult {
        if (zVar.items.isNotEmpty()) {
            val conversationCache = storageHolder.conversationCache
            withContext(conversationCache.dispatcher) {
                conversationCache.syncItems(zVar.items)
            }
        }
        return IgnoredResult
    }

    suspend fun sendOffline(zVar: SendOffline): IgnoredResult {
        val storage = eventStorage
        // Storage work runs on the storage's own dispatcher, not the caller's.
        withContext(storage.dispatcher) {
            storage.sendOffline(null)
        }
        return IgnoredResult
    }

    suspend fun cacheJwt(): IgnoredResult {
        val conversationCache = storageHolder.conversationCache
        withContext(conversationCache.dispatcher) {
            conversationCache.clear()
        }
        return IgnoredResult
    }

    suspend fun storageOffline(zVar: StorageOffline): IgnoredResult {
        val count = zVar.count
        val storage = eventStorage
        withContext(storage.dispatcher) {
            storage.trim(count)
        }
        return IgnoredResult
    }

    suspend fun handleConnectionFeatures(): IgnoredResult {
        val conversationCache = storageHolder.conversationCache
        withContext(conversationCache.dispatcher) {
            conversationCache.refresh()
        }
        return IgnoredResult
    }

    companion object {
        @JvmStatic
        fun createFailedMessage(e_: SendForm, conversation: Conversation?, e1: Throwable): SendMessageFailed {
            val failure = MessageCancelled(e1)
            val conversationId = e_.conversationId
            // A message with the same a that the conversation already holds is returned as it is,
            // and its status is not changed. A failed status is only set on a copy of the sent
            // message.
            val message = conversation?.l?.firstOrNull { it.a == e_.message.a }
                ?: e_.message.copy(
                    c = if (e1 is Q7.m_2 && e1.h == 413) {
                        MessageStatus.Failed(ConversationState.CONTENT_TOO_LARGE)
                    } else {
                        MessageStatus.Failed(ConversationState.GENERAL)
                    }
                )
            return SendMessageFailed(failure, conversationId, message, conversation)
        }
    }
}
