/*
 * Turns chat actions into calls to the REST service and keeps the results in local storage, giving
 * each caller a Result value instead of an exception wherever a method catches. handle runs each
 * action on Dispatchers.IO and routes it to a method, and other methods are called directly. The
 * methods share the lateinit user, the in-memory cache map and typingState; they write changes to
 * userRepository and conversationStore, and every lookup goes through findConversation.
 * Unauthorized failures go through handleError to populateErrorState, which wipes local data, and
 * forbidden ones go to clearUser. Sending a message needs two calls: sendMessage(SendLocation)
 * puts a Pending copy in the cache, then consume(SendForm) sends it with a one-minute timeout and
 * merges the reply under mutex.
 */
package app.chat.session

import action.Action
import action.ActivityEventReceivedAction
import action.ActivityEventReceivedResult
import action.AlreadyLoggedInResult
import action.CacheEvent
import action.CheckForPersistedUserResult
import action.ClientDtoProvider
import action.ClientStateResult
import action.ConversationAddedResult
import action.ConversationErrorResult
import action.ConversationHandler
import action.ConversationKit
import action.ConversationLoadResult
import action.ConversationRefreshResult
import action.ConversationRemovedAction
import action.ConversationRemovedResult
import action.ConversationState
import action.ConversationsPageResult
import action.CreateConversationAction
import action.ErrorAction
import action.GetConversation
import action.GetConversations
import action.GetProactiveMessageAction
import action.IgnoredResult
import action.LoadMessagesResult
import action.LoginResult
import action.LogoutUser
import action.MissingUserResult
import action.OpenChannel
import action.PaginationResult as ConversationCreationResult
import action.OpenChannelResult
import action.PostbackResult
import action.ProactiveMessageResult
import action.ProcessedMessageState
import action.PushTokenChanged
import action.PushTokenStored
import action.PushTokenUpdated
import action.ResetConversation
import action.Result
import action.SendFeedback
import action.SendForm
import action.SendLocation
import action.SendMessage
import action.SendMessageFailed
import action.SendMessageState
import action.SendOffline
import action.SendPostback
import action.SetMetadata
import action.SetTyping
import action.StartConversation
import action.StartConversationResult
import action.StorageOffline
import action.StorePushToken
import action.Success
import action.SyncConversation
import action.UpdateProfile
import action.UploadFile
import action.UserActionResult
import action.UserClearedResult
import app.chat.actions.ChatAction
import app.conversation2.ConversationKitErrors
import app.conversation2.ConversationKitSettings
import app.conversation2.PaginationFailure
import app.conversation2.PaginationResult
import app.conversation2.PaginationSuccess
import app.message.FileInfo
import app.message.SendFileRequest
import auth.authorizationHeader
import com.squareup.moshi.JsonDataException
import config.ConversationConfig
import config.ConversationType
import config.JwtCredentials
import connection.Connection
import extensions.insert
import files.FileStore
import java.util.concurrent.TimeUnit
import kotlin.coroutines.cancellation.CancellationException as OperationCancelledException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import mapping.normalized
import mapping.toConversation
import mapping.toMessage
import mapping.toUser
import model.ConversationRead
import model.ConversationReadEvent
import network.RequestException
import network.RestException
import rest.ConversationTrigger
import rest.RestClient
import retrofit2.HttpException
import serialization.InvalidDataException
import storage.ConversationStore
import storage.EventStorage
import storage.ProactiveMessageStore
import storage.StorageHolder
import storage.UserStorage
import support.Environment
import upload.PendingUploadListener
import upload.UploadResolver
import util.requireUserId
import util.verifiedAuth
import zendesk.conversationkit.android.internal.rest.model.ActivityDataDto
import zendesk.conversationkit.android.internal.rest.model.ActivityDataRequestDto
import zendesk.conversationkit.android.internal.rest.model.AppUserResponseDto
import zendesk.conversationkit.android.internal.rest.model.AuthorDto
import zendesk.conversationkit.android.internal.rest.model.ClientDto
import zendesk.conversationkit.android.internal.rest.model.CreateConversationRequestDto
import zendesk.conversationkit.android.internal.rest.model.MessageDto
import zendesk.conversationkit.android.internal.rest.model.MetadataDto
import zendesk.conversationkit.android.internal.rest.model.PostbackDto
import zendesk.conversationkit.android.internal.rest.model.ProactiveMessageReferralDto
import zendesk.conversationkit.android.internal.rest.model.SendFieldResponseDto
import zendesk.conversationkit.android.internal.rest.model.SendFieldSelectDto
import zendesk.conversationkit.android.internal.rest.model.SendMessageDto
import zendesk.conversationkit.android.internal.rest.model.SendMessageRequestDto
import zendesk.conversationkit.android.internal.rest.model.SendMessageResponseDto
import zendesk.conversationkit.android.internal.rest.model.SendPostbackRequestDto
import zendesk.conversationkit.android.internal.rest.model.UpdateAppUserLocaleDto
import zendesk.conversationkit.android.internal.rest.model.UpdateConversationRequestDto
import zendesk.conversationkit.android.internal.rest.model.UpdatePushTokenDto
import zendesk.conversationkit.android.internal.rest.model.UploadFileResponseDto
import zendesk.conversationkit.android.internal.rest.user.model.LoginRequestBody
import zendesk.conversationkit.android.internal.rest.user.model.LogoutRequestBody
import zendesk.conversationkit.android.internal.user.Jwt
import zendesk.conversationkit.android.model.Author
import zendesk.conversationkit.android.model.AuthorType
import zendesk.conversationkit.android.model.Conversation
import zendesk.conversationkit.android.model.ConversationsPagination
import zendesk.conversationkit.android.model.Field
import zendesk.conversationkit.android.model.Message
import zendesk.conversationkit.android.model.MessageContent
import zendesk.conversationkit.android.model.MessageContent.FileUpload
import zendesk.conversationkit.android.model.MessageList
import zendesk.conversationkit.android.model.MessageStatus
import zendesk.conversationkit.android.model.ProactiveMessage
import zendesk.conversationkit.android.model.User

/**
 * Implements ConversationHandler. The constructor takes the settings, the server config, the REST
 * client and the stores, and the fields below build the connection and the file and event stores
 * from them.
 */
class ConversationRepository(
    val settings: ConversationKitSettings,
    val clientInfo: ConversationConfig,
    val apiClient: RestClient,
    val clientDtoProvider: ClientDtoProvider,
    val userRepository: UserStorage,
    val clientProvider: ConversationKit,
    val conversationStore: ConversationStore,
    val environment: Environment
) : ConversationHandler {

    /**
     * Read only by login, which returns AlreadyLoggedInResult when this is false and the stored
     * user.l equals the JWT; a successful login sets it back to false.
     */
    var initialized = false

    /**
     * Assigned by initialize (only when a user is stored), login, createUser, loginUser and the
     * merge methods. Any read before the first assignment throws
     * UninitializedPropertyAccessException, and most methods read it to build authorization
     * headers.
     */
    lateinit var user: User

    /**
     * Conversations by id, checked first by findConversation. The cache keeps every message
     * status, including Pending and Failed. addConversation and updateMessages write only Sent
     * messages to conversationStore, so the cache can hold more messages than the store.
     */
    val cache = HashMap<String, Conversation>()

    /**
     * login uses only its parseJwt to read the token it is given.
     */
    val jwtSource = ConversationCache(0)

    // The realtime connection, the proactive message store and the metadata and file store.
    val connection = Connection(apiClient, environment)
    val channel = ProactiveMessageStore()
    /**
     * clearLocalData deletes its directory. createConversation reads its metadata,
     * addConversationFields and addConversationTags fill it, and sendMessage(SendLocation) asks it
     * for ticket metadata.
     */
    val dataStore = FileStore(environment.directory)
    /**
     * sendMessage(SendForm) adds a PendingUploadListener to its eventDispatcher for each file
     * upload and waits there for the uploaded message.
     */
    val uploadResolver = UploadResolver()
    /**
     * Used only by sendOffline and storageOffline, each on the storage's own dispatcher.
     */
    val eventStorage = EventStorage()
    /**
     * Its conversationCache is the target of cacheEvent, syncConversation, cacheJwt and
     * handleConnectionFeatures.
     */
    val storageHolder = StorageHolder()

    /**
     * processIncomingMessage locks this Mutex. A kotlinx Mutex is not reentrant, so code running
     * under it must not call processIncomingMessage again, or it waits forever.
     */
    val dispatcher = Mutex()

    // Serializes the update of a conversation with a sent message
    val mutex: Mutex = Mutex()

    // Set once the user data has been cleared, so clearing only happens once
    private var userCleared = false

    // The activity the user last sent, by conversation id
    val typingState = HashMap<String, String>()

    /**
     * Returns the same HashMap typed as a read-only Map, so later writes by sendActivity show
     * through to whoever holds it.
     */
    fun getTypingState(): Map<String, String> = typingState




    /**
     * handle routes ResetConversation here. The sdkId is only passed to clientProvider and nothing
     * is sent to the server.
     */
    suspend fun sendSetMetadata(action: ResetConversation): Result {
        val sdkId = action.sdkId
        clientProvider.setSdkId(sdkId)
        return IgnoredResult
    }

    /**
     * Both catch branches return IgnoredResult, as the try does, so the caller gets the same
     * result whether or not the server call worked.
     */
    suspend fun updateAppUserLocale(action: UploadFile): Result {
        return try {
            val localeDto = UpdateAppUserLocaleDto(action.locale)
            apiClient.service.updateAppUserLocale(
                user.authorizationHeader(),
                apiClient.appId,
                apiClient.appUserId,
                localeDto
            )
            IgnoredResult
        } catch (e: RestException) {
            IgnoredResult
        } catch (e: Throwable) {
            IgnoredResult
        }
    }

    /**
     * Sends the action's metadata together with a fresh client DTO and saves the returned
     * conversation to conversationStore only. The cache and the in-memory user are not updated,
     * and any failure is also reported as IgnoredResult.
     */
    suspend fun updateConversation(action: SetMetadata): Result {
        return try {
            val clientDto = clientDtoProvider.buildClientDto(
                settings.integrationId,
                clientProvider.getClientId(),
                clientProvider.getPushToken()
            )
            val requestDto = UpdateConversationRequestDto(clientDto, action.metadata)
            val response = apiClient.service.updateConversation(
                user.authorizationHeader(),
                apiClient.appId,
                action.conversationId,
                requestDto
            )
            val conversation = response.toConversation(user.a)
            conversationStore.saveConversation(conversation)
            IgnoredResult
        } catch (e: RestException) {
            IgnoredResult
        } catch (e: Throwable) {
            IgnoredResult
        }
    }

    /**
     * typingState is written before the request, so a failed request still leaves the new activity
     * type recorded for the conversation. A RestException is caught before the generic branch and
     * never reaches handleError.
     */
    suspend fun sendActivity(action: LogoutUser): Result {
        return try {
            val authorDto = AuthorDto(
                user.a,
                AuthorType.USER.value,
                clientDtoProvider.buildClientDto(
                    settings.integrationId,
                    clientProvider.getClientId(),
                    clientProvider.getPushToken()
                )
            )
            val activityDataDto = ActivityDataDto(action.activityData.type)
            val requestDto = ActivityDataRequestDto(authorDto, activityDataDto)
            typingState[action.conversationId] = action.activityData.type
            apiClient.service.sendActivityData(
                user.authorizationHeader(),
                apiClient.appId,
                action.conversationId,
                requestDto
            )
            IgnoredResult
        } catch (e: RestException) {
            IgnoredResult
        } catch (e: Throwable) {
            // Only unauthorized or forbidden failures are passed on to the error handler.
            if (ConversationState.isUnauthorized(e) || ConversationState.isForbidden(e)) {
                handleError(e)
            } else {
                IgnoredResult
            }
        }
    }





    /**
     * There are two paths. Non-file content is posted directly. A FileUpload is uploaded and then
     * waits for the matching message to arrive through uploadResolver. Exceptions are not caught
     * here; consume applies its timeout and failure handling around this call.
     */
    suspend fun sendMessage(k2: SendForm): Message {
        val isFileUpload = k2.message.g is MessageContent.FileUpload
        val client = apiClient
        val conversationId = k2.conversationId
        if (!isFileUpload) {
            val userId = requireUserId(user)
            val request: SendMessageRequestDto = buildSendMessageRequest(k2)
            val response: SendMessageResponseDto =
                client.service.sendMessage(userId, client.appId, conversationId, request)
            // first() throws NoSuchElementException when the response list is empty, and consume
            // then treats that as a send failure.
            val dto: MessageDto = response.a.first()
            val original = k2.message
            // The d and j values of the local message replace the server's, and the status is
            // forced to Sent, so consume can match the result to the Pending copy in the cache.
            return toMessage(dto, original.d, original.j).copy(c = MessageStatus.Sent())
        }
        val userId = requireUserId(user)
        val original = k2.message
        val part = sendFileUpload(original.j, original.g as MessageContent.FileUpload)
        val uploadResponse: UploadFileResponseDto = client.uploadFile(userId, conversationId, part)
        val resolver = uploadResolver
        val fileId = uploadResponse.a
        // Suspends until the registered listener resumes the continuation with a message
        val message = suspendCancellableCoroutine<Message> { continuation ->
            val listener = PendingUploadListener(resolver, fileId, continuation)
            val eventDispatcher = resolver.eventDispatcher
            synchronized(eventDispatcher) {
                eventDispatcher.listeners.add(listener)
            }
            continuation.invokeOnCancellation {
                synchronized(eventDispatcher) {
                    eventDispatcher.listeners.remove(listener)
                }
            }
        }
        val sent = k2.message
        // The message delivered through the listener keeps the d and j values of the message that
        // was sent.
        return message.copy(d = sent.d, j = sent.j)
    }

    /**
     * Sends the new push token together with the one clientProvider holds now. A JsonDataException
     * and any error other than unauthorized or forbidden become PushTokenUpdated with a failure.
     * The two access errors go to handleError, so the caller may get a result that is not a
     * PushTokenUpdated.
     */
    suspend fun checkForNewUser(e_: PushTokenChanged): Result {
        val pushToken = e_.pushToken
        try {
            val client = apiClient
            val userId = requireUserId(user)
            val storedToken = clientProvider.getPushToken()
            val request = UpdatePushTokenDto(pushToken, settings.appId)
            client.service.updatePushToken(userId, client.appId, client.clientId, storedToken, request)
            return PushTokenUpdated(PaginationSuccess(Unit), pushToken)
        } catch (e: JsonDataException) {
            return PushTokenUpdated(PaginationFailure(e), pushToken)
        } catch (e: Throwable) {
            if (!ConversationState.isUnauthorized(e) && !ConversationState.isForbidden(e)) {
                return PushTokenUpdated(PaginationFailure(e), pushToken)
            }
            return handleError(e)
        }
    }

    /**
     * Saves the token on clientProvider's dispatcher and echoes the same token back in
     * PushTokenStored.
     */
    suspend fun cacheConversation(e_: StorePushToken): PushTokenStored {
        val token = e_.token
        val storage = clientProvider
        withContext(storage.dispatcher) {
            storage.savePushToken(token)
        }
        return PushTokenStored(e_.token)
    }

    suspend fun cacheEvent(e_: CacheEvent): IgnoredResult {
        // An empty list skips the dispatcher switch and the save, and IgnoredResult is still
        // returned.
        if (e_.items.isNotEmpty()) {
            val conversationCache = storageHolder.conversationCache
            withContext(conversationCache.dispatcher) {
                conversationCache.saveItems(e_.items)
            }
        }
        return IgnoredResult
    }

    suspend fun syncConversation(zVar: SyncConversation): IgnoredResult {
        // An empty list skips the sync, as in cacheEvent.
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
        withContext(storage.dispatcher) {
            // sendOffline is always called with null here.
            storage.sendOffline(null)
        }
        return IgnoredResult
    }

    suspend fun cacheJwt(): IgnoredResult {
        val conversationCache = storageHolder.conversationCache
        withContext(conversationCache.dispatcher) {
            // Only conversationCache is cleared; conversationStore, userRepository and the
            // in-memory cache stay as they are.
            conversationCache.clear()
        }
        return IgnoredResult
    }

    suspend fun storageOffline(zVar: StorageOffline): IgnoredResult {
        val count = zVar.count
        val storage = eventStorage
        withContext(storage.dispatcher) {
            // zVar.count is passed to trim unchanged; any range check is left to EventStorage.
            storage.trim(count)
        }
        return IgnoredResult
    }

    suspend fun handleConnectionFeatures(): IgnoredResult {
        val conversationCache = storageHolder.conversationCache
        withContext(conversationCache.dispatcher) {
            // Runs refresh on the cache's own dispatcher and always reports IgnoredResult.
            conversationCache.refresh()
        }
        return IgnoredResult
    }

    /**
     * consume calls this after a failed send, once updateMessages has already marked the cached
     * copy.
     */
    companion object {
        @JvmStatic
        fun createFailedMessage(e_: SendForm, conversation: Conversation?, e1: Throwable): SendMessageFailed {
            val failure = PaginationFailure(e1)
            val conversationId = e_.conversationId
            // A message in the conversation with the same id a is returned as it is, keeping the
            // status updateMessages gave it. The event's message is copied with a Failed status
            // only when there is no conversation or no such message. For example, an HttpException
            // with code 413 and a null conversation yields Failed(CONTENT_TOO_LARGE), and any
            // other error yields Failed(GENERAL).
            val message = conversation?.l?.firstOrNull { it.a == e_.message.a }
                ?: e_.message.copy(
                    c = if (e1 is HttpException && e1.code() == 413) {
                        MessageStatus.Failed(ConversationState.CONTENT_TOO_LARGE)
                    } else {
                        MessageStatus.Failed(ConversationState.GENERAL)
                    }
                )
            return SendMessageFailed(failure, conversationId, message, conversation)
        }
    }



    /**
     * fetchConversation already saves to conversationStore. This method also saves a user copy in
     * which only the entry with the same id is swapped. Every Throwable, including access errors,
     * becomes a failure result and never reaches handleError.
     */
    suspend fun refreshConversation(conversationId: String): Result {
        return try {
            val conversation: Conversation = fetchConversation(conversationId)
            conversationStore.saveConversation(conversation)
            // Only the entry of the user's conversation list with the same id is replaced by the
            // refreshed conversation.
            val updatedUser = user.copy(conversations = user.conversations.map { if (it.id == conversation.id) conversation else it })
            userRepository.saveUser(updatedUser)
            ConversationRefreshResult(PaginationSuccess(conversation))
        } catch (e: Throwable) {
            ConversationRefreshResult(PaginationFailure(e))
        }
    }

    suspend fun removeConversation(conversationId: String): Result {
        return try {
            // Only conversationStore is changed; the cache map and the user's conversation list
            // are left as they are.
            withContext(conversationStore.dispatcher) {
                conversationStore.deleteConversation(conversationId)
            }
            ConversationRemovedResult(PaginationSuccess(conversationId))
        } catch (e: Throwable) {
            ConversationRemovedResult(PaginationFailure(e))
        }
    }

    suspend fun handleUserAction(action: SendFeedback): Result {
        return try {
            // processUserAction may throw from its own calls. An InvalidDataException is caught
            // first and always becomes a failure result, even before the access-error check below.
            processUserAction(action)
        } catch (e: InvalidDataException) {
            UserActionResult(PaginationFailure(e), user)
        } catch (e: Throwable) {
            // Access errors go to the recovery path instead of being reported directly.
            if (!ConversationState.isUnauthorized(e) && !ConversationState.isForbidden(e)) {
                UserActionResult(PaginationFailure(e), user)
            } else {
                handleError(e)
            }
        }
    }

    suspend fun reportMissingUser(): Result {
        // Always a failure built from ConversationKitErrors.missingUser; the null fills the last
        // slot of MissingUserResult.
        val failure = PaginationFailure(ConversationKitErrors.missingUser)
        return MissingUserResult(settings, clientInfo, failure, clientProvider.fetchClientId(), null)
    }

    suspend fun getConversation(action: GetConversation): Result {
        return try {
            // Prefer the locally stored conversation; otherwise fetch it and persist it.
            val localConversation = findConversation(action.conversationId)
            if (localConversation != null) {
                // The Boolean is true only for a local hit. A remote fetch reports false, for
                // success and failure alike.
                return ConversationLoadResult(PaginationSuccess(localConversation), true)
            }
            val remoteConversation = fetchConversation(action.conversationId)
            // mergeConversation puts the fetched copy into the user and the cache, adding back any
            // Pending or Failed messages already cached.
            val storedConversation = mergeConversation(remoteConversation)
            ConversationLoadResult(PaginationSuccess(storedConversation), false)
        } catch (e: InvalidDataException) {
            ConversationLoadResult(PaginationFailure(e), false)
        } catch (e: Throwable) {
            if (!ConversationState.isUnauthorized(e) && !ConversationState.isForbidden(e)) {
                ConversationLoadResult(PaginationFailure(e), false)
            } else {
                handleError(e)
            }
        }
    }

    suspend fun getConversations(offset: Int): Result {
        return try {
            // The offset is passed on as fetchConversations' limit argument. The page is returned
            // without being stored, and every error becomes a failure.
            val pagination: ConversationsPagination = fetchConversations(offset)
            ConversationsPageResult(PaginationSuccess(pagination))
        } catch (e: Throwable) {
            ConversationsPageResult(PaginationFailure(e))
        }
    }

    suspend fun getProactiveMessage(action: GetProactiveMessageAction): Result {
        val messageId = action.messageId
        // Looks the message up on the store's dispatcher. A missing id gives a failure wrapping
        // IllegalArgumentException, not an exception.
        val message: ProactiveMessage? = withContext(channel.dispatcher) {
            channel.findProactiveMessage(messageId)
        }
        val result: PaginationResult = if (message == null) {
            PaginationFailure(IllegalArgumentException("Couldn't find proactive message for id ${action.messageId}"))
        } else {
            PaginationSuccess(message)
        }
        return ProactiveMessageResult(result)
    }

    suspend fun getClientState(): Result {
        // Wraps whatever clientProvider.fetchClientState returns.
        return ClientStateResult(clientProvider.fetchClientState())
    }






    /**
     * Loads messages of the given conversation and merges them into the stored user and conversation.
     *
     * @param action carries the conversation id and the value passed on when fetching the messages.
     */
    suspend fun sendMessage(action: SendPostback): Result {
        // Every result built from here on carries this id.
        val conversationId = action.conversationId

        return try {
            val listener = findConversation(conversationId)
            // A stored conversation whose m is false is skipped without a request. A conversation
            // not found at all is still fetched.
            if (listener != null && !listener.m) {
                return IgnoredResult
            }

            // Fetch messages of the conversation
            val messagesResponse: MessageList = fetchMessages(
                conversationId,
                action.percentage,
            )

            // Nothing is merged when a fetched message is already stored
            if (listener != null) {
                // Compares every stored message with every fetched one by a. One shared id drops
                // the whole page, and the caller gets IgnoredResult instead of LoadMessagesResult.
                for (storedMessage in listener.l) {
                    for (remoteMessage in messagesResponse.a) {
                        if (storedMessage.a == remoteMessage.a) {
                            return IgnoredResult
                        }
                    }
                }
            }

            // Stored messages are passed through ChatAction.attachConversation only for the user
            // copy; the conversation saved below uses them unchanged.
            val localMessages = if (listener != null) {
                listener.l.map {
                    ChatAction.attachConversation(it, listener)
                }
            } else {
                emptyList()
            }

            // Update the local state of conversations with newly fetched messages
            val mergedConversations: List<Conversation> = user.h.map { existingConversation ->
                if (existingConversation.a == conversationId) {
                    // Fetched messages come first, then stored ones. For example, 2 fetched and 3
                    // stored give l with 5 entries, and m is true only when messagesResponse.b is
                    // true, so a null b counts as false.
                    existingConversation.a(
                        l = messagesResponse.a + localMessages,
                        m = messagesResponse.b ?: false
                    )
                } else {
                    existingConversation
                }
            }
            // The in-memory user is replaced before the save, so a failing saveUser still leaves
            // the new value in memory.
            val mergedUser = user.a(h = mergedConversations)

            // Store the updated user
            user = mergedUser
            userRepository.saveUser(mergedUser)

            if (listener != null) {
                // Built from the conversation found at the start, not from the user copy, and
                // written to both conversationStore and cache.
                val updatedConversation: Conversation = listener.a(
                    l = messagesResponse.a + listener.l,
                    m = messagesResponse.b ?: false
                )

                conversationStore.saveConversation(updatedConversation)
                cache.put(conversationId, updatedConversation)
            }

            // The percentage is taken from f of the last fetched message. An empty page makes
            // last() throw NoSuchElementException, which the generic catch turns into a failure
            // with 0.0.
            LoadMessagesResult(
                id = conversationId,
                conversation = cache[conversationId],
                percentage = messagesResponse.a.last().f,
                action = PaginationSuccess(messagesResponse.a)
            )
        } catch (e: RequestException) {
            // A RequestException is never passed to handleError, whatever its cause.
            return LoadMessagesResult(
                id = conversationId,
                conversation = cache[conversationId],
                percentage = 0.0,
                action = PaginationFailure(e)
            )
        } catch (e: Throwable) {
            // Only these two access errors leave this method without a LoadMessagesResult.
            if (ConversationState.isUnauthorized(e) || ConversationState.isForbidden(e)) {
                return handleError(e)
            } else {
                return LoadMessagesResult(
                    id = conversationId,
                    conversation = cache[conversationId],
                    percentage = 0.0,
                    action = PaginationFailure(e)
                )
            }
        }
    }

    /**
     * Logs in to Conversation Kit.
     *
     * @param action carries the JWT used to log in
     */
    suspend fun login(action: SendMessage): Result {
        // user must already be assigned, because this read is outside the try and would throw
        // before any result is built.
        if (user.l == action.jwtToken && !initialized) {
            return AlreadyLoggedInResult(PaginationSuccess(user))
        }

        return try {
            // settings.key is passed as the first argument of buildClientDto here, where other
            // methods pass settings.integrationId.
            val limitAmount = settings.key

            // Our client
            val clientId = clientProvider.clientId()
            val pushToken = clientProvider.pushToken()
            val clientDto: ClientDto = clientDtoProvider.buildClientDto(
                limitAmount,
                clientId,
                pushToken
            )

            // A null user.k selects the two-argument request body. Otherwise user.a and user.k are
            // sent as well.
            val storedToken = user.k
            // getOrThrow throws when parsing fails, and the cast throws ClassCastException for any
            // Jwt other than Jwt.Unified. Both are Exceptions, so the catch turns them into a
            // failed LoginResult.
            val jwt = (jwtSource.parseJwt(action.jwtToken).getOrThrow() as Jwt.Unified).a
            // Without a stored token the last two fields keep their defaults
            val requestBody = if (storedToken == null) {
                LoginRequestBody(
                    jwt,
                    clientDto
                )
            } else {
                LoginRequestBody(
                    jwt,
                    clientDto,
                    user.a,
                    user.k
                )
            }
            // The raw token goes into the Bearer header, while the body carries only the value
            // taken from the parsed Jwt.
            val credentials = "Bearer ${action.jwtToken}"
            val response: AppUserResponseDto = apiClient.service.loginAppUser(
                apiClient.appId,
                credentials,
                requestBody
            )
            // The new user keeps the same token as JwtCredentials, which logout later checks for
            // before calling the server.
            val mappedUser = toUser(
                response,
                clientInfo.config.id,
                JwtCredentials(action.jwtToken)
            )
            userRepository.saveUser(mappedUser)

            user = mappedUser // Set the user

            // The connection is reconnected only after the new user has been saved and assigned.
            connection.reconnect()
            initialized = false

            LoginResult(
                settings,
                clientInfo,
                PaginationSuccess(user), clientProvider.clientId()
            )
        } catch (e: Exception) {
            LoginResult(
                settings,
                clientInfo,
                PaginationFailure(e),
                clientProvider.clientId()
            )
        }
    }





    suspend fun logout(): Result {
        // Only a JwtCredentials user triggers the server logout. Any other value of user.b()
        // clears local data without a request and always reports success.
        return when (val userState = user.b()) {
            is JwtCredentials -> {
                try {
                    val clientId = clientProvider.clientId()
                    val accessToken = clientProvider.accessToken()
                    // Here settings.appId and clientProvider.accessToken() are passed where other
                    // methods pass the integration id and the push token.
                    val client = clientDtoProvider.buildClientDto(settings.appId, clientId, accessToken)
                    val logoutDTO = LogoutRequestBody(client)
                    apiClient.connection.logout(
                        apiClient.context,
                        user.a,
                        "Bearer ${userState.token}",
                        logoutDTO
                    )

                    // Local data is cleared only after the server logout returns. If the call
                    // throws, clearLocalData is skipped and the failure is returned.
                    clearLocalData()

                    ConversationErrorResult(
                        settings = settings,
                        clientInfo = clientInfo,
                        errorState = PaginationSuccess(Unit)
                    )
                } catch (t: Throwable) {
                    ConversationErrorResult(
                        settings = settings,
                        clientInfo = clientInfo,
                        errorState = PaginationFailure(t)
                    )
                }
            }
            else -> {
                clearLocalData()
                ConversationErrorResult(
                    settings = settings,
                    clientInfo = clientInfo,
                    errorState = PaginationSuccess(Unit)
                )
            }
        }
    }

    /**
     * Adds an incoming message to its conversation, unless the conversation already holds it.
     */
    suspend fun processIncomingMessage(update: UpdateProfile): Any {
        // lock() runs before try, so unlock in finally only runs once the lock is held. The whole
        // check-then-append sequence is serialized against other incoming messages.
        dispatcher.lock()
        try {
            val conversation = findConversation(update.conversationId)

            // The message counts as a duplicate when any stored message has the same a, or when
            // b.a matches and update.message.i equals this client's id. For example, a stored
            // message with another a but the same b.a is a duplicate only if the message came from
            // this client.
            val isDuplicate = conversation?.let {
                val latestMessage = conversation.l

                latestMessage.any { message ->
                    val isSameIdentifier = message.a == update.message.a
                    val isSameClientId = message.b.a == update.message.b.a

                    isSameIdentifier || (isSameClientId && clientProvider.clientId() == update.message.i)
                }
            } ?: false

            // Without a stored conversation, the incoming message is used unchanged.
            val message = conversation?.let { convo ->
                ChatAction.resolveMessage(
                    update.message,
                    convo
                )
            } ?: update.message

            return if (isDuplicate) {
                IgnoredResult
            } else {
                // In the user copy, the conversation's l is replaced by a one-message list built
                // by ChatAction.singleMessageList. The full history is appended only to the stored
                // conversation below.
                val conversations = user.h.map { convo ->
                    when (convo.a) {
                        update.conversationId -> convo.copy(
                            l = ChatAction.singleMessageList(message),
                        )

                        else -> convo
                    }
                }
                user = user.copy(h = conversations)
                userRepository.saveUser(user)

                // When no conversation was found, only the user is saved: nothing goes to
                // conversationStore or the cache, and the snapshot comes from whatever the cache
                // holds for the id.
                val conversationUpdate = conversation?.copy(
                    l = conversation.l + message
                )

                conversationUpdate?.let {
                    conversationStore.saveConversation(conversationUpdate)
                    cache[update.conversationId] = conversationUpdate
                }
                ProcessedMessageState(
                    messageAction = message,
                    conversationId = update.conversationId,
                    latestConversationSnapshot = cache[update.conversationId]
                )
            }
        } finally {
            dispatcher.unlock()
        }
    }

    suspend fun sendMessage(messageDto: SendLocation): Any {
        val messageToSend = messageDto.message
        // Text content that is blank after trimming is ignored before any lookup.
        if (messageToSend.g is MessageContent.Text && (messageToSend.g as MessageContent.Text).b.isBlank()) {
            return IgnoredResult
        }

        // No conversation means nothing to enqueue into, so IgnoredResult is returned without
        // sending.
        val conversation = findConversation(messageDto.conversationId) ?: return IgnoredResult
        // The match requires a Pending status, so message is either null or Pending. When the same
        // message is already waiting, a second send is ignored.
        val message = conversation.l.find {
            (it.j == messageToSend.j || it.a == messageToSend.a) && it.c is MessageStatus.Pending
        }
        when (message?.c) {
            is MessageStatus.Pending -> {
                return IgnoredResult
            }

            else -> {
                // The display name joins c and d with a space and trims it. For example, c = "Ana"
                // and d = null give "Ana ", trimmed to "Ana".
                val pendingMessage = messageToSend.copy(
                    b = Author(
                        userId = user.a,
                        type = messageToSend.b.b,
                        displayName = "${user.c.orEmpty()} ${user.d.orEmpty()}".trim(),
                        messageToSend.b.d
                    ),
                    c = MessageStatus.Pending(),
                )
                val updatedConversation = conversation.copy(
                    l = conversation.l.insert(
                        pendingMessage,
                        { message ->
                            val sameGeneratedId =
                                message.j != null && message.j == messageToSend.j
                            val sameRemoteId = message.a == messageToSend.a
                            sameGeneratedId || sameRemoteId
                        },
                    ).sortedWith(compareBy { it.f })
                )
                // Only the cache gets the pending copy; conversationStore is not written until a
                // send succeeds.
                cache[updatedConversation.a] = updatedConversation
                // The result of hasNewTicketMetadata on conversation.o, or on an empty map when o
                // is null, is passed as wasSent.
                val isRateLimited = dataStore.hasNewTicketMetadata(conversation.o ?: emptyMap())
                val sameMessageId = dataStore.collectTicketMetadata()
                return SendMessageState(
                    pendingMessage = pendingMessage,
                    conversationId = messageDto.conversationId,
                    latestConversationSnapshot = updatedConversation,
                    wasSent = isRateLimited,
                    ticketId = sameMessageId
                )
            }
        }
    }




    // Serializes the update of a conversation with a sent message

    suspend fun createConversation(event: OpenChannel): Result =
        try {
            // openChannel posts the proactive referral and saves the reply to conversationStore.
            // mergeConversation then adds it to the user and the cache. Cancellation is caught
            // before the access-error check and is always reported as a failure.
            val conversation = openChannel(event)
            val mergedConversation = mergeConversation(conversation)

            OpenChannelResult(PaginationSuccess(mergedConversation))
        } catch (exception: OperationCancelledException) {
            OpenChannelResult(PaginationFailure(exception))
        } catch (exception: Throwable) {
            if (ConversationState.isUnauthorized(exception) || ConversationState.isForbidden(exception)) {
                handleError(exception)
            } else {
                OpenChannelResult(PaginationFailure(exception))
            }
        }

    suspend fun consume(event: SendForm): Result =
        try {
            // withTimeout limits sendMessage, including any wait for a file upload, to
            // TimeUnit.MINUTES.toMillis(1) = 60000 ms, and then throws
            // TimeoutCancellationException.
            val message = withTimeout(TimeUnit.MINUTES.toMillis(1L)) {
                sendMessage(event)
            }

            // The lock keeps the lookup, the insert and addConversation from interleaving with
            // another send on the same conversation.
            mutex.withLock {
                findConversation(event.conversationId)?.let { conversation ->
                    val updatedConversation = conversation.copy(
                        l = conversation.l.insert(message) {
                            // insert receives a predicate that matches on the client message id
                            // property. distinctBy then keeps the first message for each id.
                            it.properties[PROPERTY_CLIENT_MESSAGE_ID] == event.properties[PROPERTY_CLIENT_MESSAGE_ID]
                        }
                                .distinctBy {
                                    it.id
                                }
                    )

                    // addConversation writes Sent messages to the store, the full list to the
                    // cache and the conversation to the user.
                    addConversation(updatedConversation)

                    Success(
                        PaginationSuccess(message),
                        event.conversationId,
                        message,
                        updatedConversation
                    )
                } ?: IgnoredResult
            }
        } catch (exception: OperationCancelledException) {
            // TimeoutCancellationException extends CancellationException, so a timeout lands in
            // this branch and gets Failed, while other cancellations get NotDelivered. Only the
            // last message whose client message id property matches is changed; if none matches,
            // the list is kept as it is.
            val conversation = updateMessages(event.conversationId) { messages ->
                messages.lastOrNull {
                    it.properties[PROPERTY_CLIENT_MESSAGE_ID] == event.properties[PROPERTY_CLIENT_MESSAGE_ID]
                }?.let { lastMessage ->
                    val updatedStatus = if (exception is TimeoutCancellationException) MessageStatus.Failed() else MessageStatus.NotDelivered

                    messages.map { if (it === lastMessage) lastMessage.withStatus(updatedStatus) else it }
                } ?: messages
            }

            // updateMessages returns null when the conversation is gone, and createFailedMessage
            // then builds the failed message from the event.
            createFailedMessage(event, conversation, exception)
        } catch (exception: Throwable) {
            if (ConversationState.isUnauthorized(exception) || ConversationState.isForbidden(exception)) {
                handleError(exception)
            } else {
                // Non-access errors, such as the IllegalArgumentException for unsupported content,
                // mark the matching message the same way before the failure is reported.
                val conversation = updateMessages(event.conversationId) { messages ->
                    messages.lastOrNull {
                        it.properties[PROPERTY_CLIENT_MESSAGE_ID] == event.properties[PROPERTY_CLIENT_MESSAGE_ID]
                    }?.let { lastMessage ->
                        val updatedStatus = if (exception is TimeoutCancellationException) MessageStatus.Failed() else MessageStatus.NotDelivered

                        messages.map { if (it === lastMessage) lastMessage.withStatus(updatedStatus) else it }
                    } ?: messages
                }

                createFailedMessage(event, conversation, exception)
            }
        }

    suspend fun consume(event: StartConversation): Result =
        try {
            // fetchConversation saves to the store, and mergeConversation then adds the
            // conversation to the user and the cache, keeping cached Pending and Failed messages.
            val conversation = fetchConversation(event.conversationId)
            val mergedConversation = mergeConversation(conversation)

            StartConversationResult(PaginationSuccess(mergedConversation))
        } catch (exception: OperationCancelledException) {
            StartConversationResult(PaginationFailure(exception))
        } catch (exception: Throwable) {
            if (ConversationState.isUnauthorized(exception) || ConversationState.isForbidden(exception)) {
                handleError(exception)
            } else {
                StartConversationResult(PaginationFailure(exception))
            }
        }

    suspend fun loginUser(): Result =
        try {
            // verifiedAuth supplies the credentials, so user must already be assigned.
            val appUserDto: AppUserResponseDto = apiClient.service.login(
                user.verifiedAuth(),
                apiClient.integrationId,
                apiClient.appUserId
            )

            // The new user keeps the credentials of the old one through user.b().
            user = toUser(appUserDto, clientInfo.settings.appId, user.b())
            userRepository.saveUser(user)

            // Picks the first entry of user.h whose f is true. When there is none,
            // activeConversation is null and the login is still a success.
            val activeConversationId = user.h.firstOrNull { it.f }?.a
            val activeConversation = activeConversationId?.let { findConversation(it) }

            LoginResult(PaginationSuccess(user), activeConversation)
        } catch (exception: OperationCancelledException) {
            LoginResult(PaginationFailure(exception))
        } catch (exception: Throwable) {
            if (ConversationState.isUnauthorized(exception) || ConversationState.isForbidden(exception)) {
                handleError(exception)
            } else {
                LoginResult(PaginationFailure(exception))
            }
        }




    internal suspend fun sendPostback(action: SetTyping): PostbackResult {
        // Every Throwable, access errors included, becomes a PostbackResult failure and never
        // reaches handleError.
        return try {
            val authorization = user.authorizationHeader()
            val conversationId = action.conversationId
            val authorDto = AuthorDto(
                userId = user.id,
                type = AuthorType.USER.value,
                clientDto = clientDtoProvider.buildClientDto(
                    settings.integrationId,
                    clientProvider.getClientId(),
                    clientProvider.getPushToken()
                )
            )
            apiClient.service.sendPostback(
                authorization,
                apiClient.appId,
                conversationId,
                SendPostbackRequestDto(authorDto, PostbackDto(action.actionId))
            )
            PostbackResult(PaginationSuccess(action.actionId))
        } catch (e: Throwable) {
            PostbackResult(PaginationFailure(e))
        }
    }

    suspend fun createConversationRequest(
        type: ConversationType,
        proactiveMessageId: String?,
        metadata: Map<String, Any>
    ): CreateConversationRequestDto {
        // A proactive message id means the conversation is started from a proactive message.
        val trigger: ConversationTrigger = if (!proactiveMessageId.isNullOrEmpty()) {
            ConversationTrigger.PROACTIVE
        } else {
            ConversationTrigger.CONVERSATION_START
        }
        // The client DTO here includes the push token, unlike buildSendMessageRequest and
        // openChannel.
        val clientDto = clientDtoProvider.buildClientDto(
            settings.integrationId,
            clientProvider.getClientId(),
            clientProvider.getPushToken()
        )
        return CreateConversationRequestDto(
            state = type,
            conversationTrigger = trigger,
            client = clientDto,
            proactiveMessageId = proactiveMessageId,
            additionalContext = metadata
        )
    }

    suspend fun clearLocalData() {
        // Runs the steps in order with no try, so a throw in one step skips the steps after it and
        // goes to the caller. The in-memory user and the cache map are not reset here.
        connection.disconnect()
        dataStore.directory().deleteRecursively()
        withContext(conversationStore.dispatcher) {
            conversationStore.clear()
        }
        withContext(userRepository.dispatcher) {
            userRepository.clear()
        }
        withContext(clientProvider.dispatcher) {
            clientProvider.clear()
        }
    }

    suspend fun startConversation(
        type: ConversationType,
        proactiveMessageId: String?,
        metadata: Map<String, Any>
    ): Conversation {
        // The conversation is saved to the store but not merged into the cache or the user;
        // createConversation does that with mergeConversation.
        val authorization = user.authorizationHeader()
        val request = createConversationRequest(type, proactiveMessageId, metadata)
        val response = apiClient.service.createConversation(
            authorization,
            apiClient.appId,
            apiClient.appUserId,
            request
        )
        // The conversation is passed through normalized() before it is saved and returned.
        val createConversation = response.toConversation(user.id).normalized()
        conversationStore.saveConversation(createConversation)
        return createConversation
    }

    suspend fun buildSendMessageRequest(action: SendForm): SendMessageRequestDto {
        val userId = user.id
        val authorType = AuthorType.USER.value
        // The push token is always null here.
        val clientDto = clientDtoProvider.buildClientDto(
            settings.integrationId,
            clientProvider.getClientId(),
            null
        )
        val authorDto: AuthorDto = AuthorDto(
            userId = userId,
            clientDto = clientDto,
            type = authorType,
            id = action.message.authorId
        )
        val message = action.message
        // Only Text and FormResponse content can be sent; any other content throws
        // IllegalArgumentException, which consume turns into a failed message.
        val messageData = when (val messageContent = message.content) {
            is MessageContent.Text -> SendMessageDto.Text(
                message.author.type.value,
                message.localId,
                messageContent.text,
                message.metadata,
            )

            is MessageContent.FormResponse -> SendMessageDto.FormResponse(
                message.author.type.value,
                message.metadata,
                message.localId,
                messageContent.fields.map { field ->
                    when (field) {
                        is Field.Text -> SendFieldResponseDto.Text(field.id, field.name, field.label, field.text)
                        is Field.Email -> SendFieldResponseDto.Email(field.id, field.name, field.label, field.email)
                        is Field.Select -> SendFieldResponseDto.Select(field.id, field.name, field.label,
                            field.select.map {
                                // Each selected option keeps only its name and label.
                                SendFieldSelectDto(it.name, it.label)
                            }
                        )
                    }
                },
                messageContent.formId
            )

            else -> throw IllegalArgumentException("Message with the ${messageContent.type} content type cannot be sent by this SDK")
        }
        return SendMessageRequestDto(authorDto, messageData)
    }




    /**
     * The uri argument becomes the fourth AuthorDto argument, and upload.b to upload.e fill
     * FileInfo in that order. Metadata is always an empty map.
     */
    suspend fun sendFileUpload(uri: String, upload: FileUpload): SendFileRequest {
        val authorId = user.a
        val role = AuthorType.USER.value
        val integration = settings.integrationId
        val clientDto = clientDtoProvider.buildClientDto(
            integration,
            clientProvider.getClientId(),
            clientProvider.getPushToken(),
        )
        val author = AuthorDto(authorId, role, clientDto, uri)
        val metadata = MetadataDto(emptyMap())
        val metadataJson = upload.b
        val thumbnailJson = upload.c
        val fileInfo = FileInfo(
            uri = metadataJson,
            name = thumbnailJson,
            sizes = upload.d,
            mimeType = upload.e,
        )
        return SendFileRequest(
            author = author,
            metadata = metadata,
            file = fileInfo,
        )
    }

    /**
     * Every successful fetch is also saved to conversationStore; the cache and the user are left
     * to callers such as mergeConversation.
     */
    suspend fun fetchConversation(conversationId: String): Conversation {
        val headers = user.authorizationHeader()
        val conversationResponse = apiClient.service.getConversation(
            headers,
            apiClient.appId,
            conversationId,
        )
        val userId = user.a
        val preClientDto0 = conversationResponse.toConversation(userId)
        return preClientDto0
            .also { conversationStore.saveConversation(it) }
    }

    /**
     * The limit argument goes straight to the request. Every returned conversation is mapped with
     * user.a, and response.c.a becomes the pagination's next value, without anything being stored.
     */
    suspend fun fetchConversations(limit: Int): ConversationsPagination {
        val clientId = user
        val id = clientId.a
        val headers = clientId.authorizationHeader()
        val response = apiClient.service.getConversations(
            headers,
            apiClient.appId,
            id,
            limit,
        )
        val next = response.c.a
        val preClientDtoCollection0 = response.b
        val userId = user.a
        return ConversationsPagination(
            preClientDtoCollection0.map { preClientDto ->
                preClientDto.toConversation(userId)
            },
            next,
        )
    }

    /**
     * The before value is sent as is. The mapped messages and the response's b and c become the
     * three fields of MessageList.
     */
    suspend fun fetchMessages(
        conversationId: String,
        before: Double,
    ): MessageList {
        val headers = user.authorizationHeader()
        val response = apiClient.service.getMessages(
            headers,
            apiClient.appId,
            conversationId,
            before,
        )
        val messageDtoList = response.a
        return MessageList(
            messageDtoList.map { toMessage(it) },
            response.b,
            response.c,
        )
    }

    // Looks in the cache first, then in the stored conversations, then in the stored user's conversations.
    suspend fun findConversation(conversationId: String): Conversation? =
        cache[conversationId] ?: withContext(conversationStore.dispatcher) {
            conversationStore.getConversation(conversationId)
        } ?: withContext(userRepository.dispatcher) {
            // The last fallback searches user.h of the persisted user, not the in-memory user
            // field, and runs only when both the cache and conversationStore return null.
            userRepository.getUser()
        }
            ?.h
            ?.firstOrNull { it.a == conversationId }

    suspend fun fetchProactiveMessageText(proactiveMessageId: Int?): String? {
        // A null id returns null without switching to the store's dispatcher. A missing message
        // also gives null through the safe call on f.
        proactiveMessageId ?: return null
        return withContext(channel.dispatcher) {
            channel.getProactiveMessage(proactiveMessageId)
        }?.f
    }

    suspend fun openChannel(action: OpenChannel): Conversation {
        // The proactive text is looked up first. The client DTO carries no push token, and the two
        // nulls leave the middle fields of the referral empty.
        val headers = user.authorizationHeader()
        val conversationId = action.conversationId
        val message = fetchProactiveMessageText(action.proactiveMessageId)
        val id = user.a
        val role = AuthorType.USER.value
        val integration = settings.integrationId
        val clientDto = clientDtoProvider.buildClientDto(
            integration,
            clientProvider.getClientId(),
            null,
        )
        val author = AuthorDto(id, role, clientDto)
        val referralDto = ProactiveMessageReferralDto(message, null, null, author)
        val response0 = apiClient.service.postProactiveReferral(headers, apiClient.appId, conversationId, referralDto)
        val conversationDto = response0
        val userId = user.a
        // The reply is mapped with user.a and saved to conversationStore;
        // createConversation(OpenChannel) does the merge.
        return conversationDto.toConversation(userId)
            .also { conversationStore.saveConversation(it) }
    }

    /**
     * Failures from the server or the stores are not caught here and go out through handle to its
     * caller.
     */
    suspend fun createConversation(action: CreateConversationAction): ConversationCreationResult {
        (
            if (user.h.isNotEmpty()) {
                val configItem = clientInfo
                val secondaryData = configItem.restrictions
                val capabilities = secondaryData.canUserCreateMoreConversations
                val config = configItem.config
                val multiChatSupported = config.multiConvoEnabled
                if (!multiChatSupported) {
                    PaginationFailure(IllegalStateException("Multi conversations is not enabled"))
                } else {
                    if (!capabilities) {
                        PaginationFailure(IllegalStateException("User cannot create more conversations"))
                    } else null
                }
            } else null
            )
            ?.let { failureResult ->
                return ConversationCreationResult(failureResult, user)
            }

        val id = action.proactiveMessageId
        // The text looked up for the proactive id is what startConversation receives as
        // proactiveMessageId. A null or unknown id gives null there and so a CONVERSATION_START
        // trigger.
        val message = fetchProactiveMessageText(id)
        return startConversation(
            ConversationType.PERSONAL,
            message,
            dataStore.getMetadata(),
        ).let {
            mergeConversation(conversation = it)
        }.let { conversation ->
            ConversationCreationResult(
                PaginationSuccess(conversation),
                user,
            )
        }
    }

    suspend fun handleError(exception: Throwable): Result =
        when {
            // Unauthorized is checked first. populateErrorState clears local data and returns
            // ConversationErrorResult, and forbidden goes to the one-shot clearUser.
            ConversationState.isUnauthorized(exception) -> populateErrorState(exception)
            ConversationState.isForbidden(exception) -> clearUser()
            else -> IgnoredResult
        }



    // Set once the user data has been cleared, so clearing only happens once

    override suspend fun handle(action: Action): Result {
        // Every routed call runs on Dispatchers.IO. Actions not listed throw NotImplementedError
        // instead of returning a Result.
        return withContext(Dispatchers.IO) {
            // ConversationReadEvent and ActivityEventReceivedAction's activityEvent both use the
            // read-update overload, SetMetadata uses the metadata overload, and ErrorAction clears
            // the user directly.
            when (action) {
                is CreateConversationAction -> createConversation(action)
                is ConversationRemovedAction -> removeConversation(action.conversationId)
                is GetConversation -> getConversation(action)
                is SendLocation -> sendMessage(action) as Result
                is SendForm -> consume(action)
                is GetConversations -> getConversations(action.offset)
                is ConversationReadEvent -> updateConversation(action)
                is StartConversation -> consume(action)
                is ActivityEventReceivedAction -> updateConversation(action.activityEvent)
                is LogoutUser -> sendActivity(action)
                is ResetConversation -> sendSetMetadata(action)
                is SetMetadata -> updateConversation(action)
                is ErrorAction -> clearUser()
                else -> throw NotImplementedError("ConversationRepository::handle(): $action is not supported by this handler. Register one that can handle this action.")
            }
        }
    }

    // region State
    suspend fun updateConversation(
        action: ConversationReadEvent
    ): Result {
        // A null readType is ignored. An unknown conversation returns its cache entry in the
        // result and leaves everything unchanged.
        val read = action.readType ?: return IgnoredResult
        val originalConversation = findConversation(action.conversationId)
            ?: return ActivityEventReceivedResult(action, cache[action.conversationId])

        val updatedConversation = when (read) {
            // USER updates lastRead of the participant with the same userId and also sets j to
            // that participant, or to null when none matches. BUSINESS sets only h to readAt.
            ConversationRead.USER ->
                originalConversation.copy(
                    participants = originalConversation.participants.map {
                        if (it.userId == action.userId) {
                            it.copy(lastRead = action.readAt)
                        } else {
                            it
                        }
                    },
                    j = originalConversation.participants.find { it.userId == action.userId }
                        ?.copy(
                            lastRead = action.readAt
                        )
                )
            ConversationRead.BUSINESS -> originalConversation.copy(
                h = action.readAt
            )
        }

        val apiUser = user
        val conversations = apiUser.conversations.map {
            if (it.id == action.conversationId) updatedConversation else it
        }
        // The same updated conversation goes to the in-memory user, userRepository,
        // conversationStore and the cache, in that order.
        user = apiUser.copy(conversations = conversations)

        userRepository.saveUser(user)
        conversationStore.saveConversation(updatedConversation)
        cache[action.conversationId] = updatedConversation
        return ActivityEventReceivedResult(
            action,
            cache[action.conversationId]
        )
    }
    // endregion

    suspend fun clearUser(): Result {
        // The flag is set before clearLocalData runs and is never reset in this class, so a second
        // call on the same instance returns IgnoredResult even if the first clear threw.
        if (userCleared) {
            return IgnoredResult
        }
        userCleared = true
        clearLocalData()

        // The in-memory user is still set after clearLocalData, so user.l is read from it; a null
        // user.l gives IgnoredResult.
        return user.l?.let { UserClearedResult(it) } ?: IgnoredResult
    }

    suspend fun populateErrorState(exception: Throwable?): Result {
        // Local data is cleared before the result is built, whatever the exception is.
        clearLocalData()

        // A null exception still yields ConversationErrorResult, wrapping PaginationSuccess(Unit) in
        // place of a failure.
        val resultStatus = exception?.let { PaginationFailure(it) } ?: PaginationSuccess(Unit)

        return ConversationErrorResult(
            settings,
            clientInfo,
            resultStatus
        )
    }

    // region State Updates

    suspend fun addConversation(conversation: Conversation) {
        // The store gets only Sent messages, while the cache and the user get the whole
        // conversation, so Pending and Failed copies live only in memory.
        val sentMessages = conversation.messages.filter { it.status is MessageStatus.Sent }

        conversationStore.saveConversation(conversation.copy(messages = sentMessages))
        cache[conversation.id] = conversation

        val apiUser = user
        // insert receives a predicate that matches the entry with the same id.
        val conversations = apiUser.conversations.insert(conversation) { it.id == conversation.id }
        user = apiUser.copy(conversations = conversations)
        userRepository.saveUser(user)
    }

    // endregion
    suspend fun updateMessages(
        conversationId: String,
        mapper: (List<Message>) -> List<Message>
    ): Conversation? {
        // Returns null without calling mapper when no conversation is found. The mapper gets the
        // full message list, Pending and Failed messages included.
        var conversation = findConversation(conversationId) ?: return null

        conversation = conversation.copy(
            messages = mapper(conversation.messages)
        )

        // The store again gets only Sent messages, matching addConversation, while the cache keeps
        // the mapped list as it is.
        conversationStore.saveConversation(
            conversation.copy(
                messages = conversation.messages.filter { it.status is MessageStatus.Sent }
            )
        )

        cache[conversationId] = conversation

        return conversation
    }

    suspend fun mergeConversation(conversation: Conversation): Conversation {
        val apiUser = user
        // put server conversation in user, keeping only its latest message
        user = apiUser.copy(
            conversations = apiUser.conversations.filter { it.id != conversation.id } +
                conversation.copy(messages = conversation.messages.takeLast(1))
        )
        userRepository.saveUser(user)

        // An uncached conversation gives an empty list, so the server messages are used unchanged.
        val cachedMessages = cache[conversation.id]?.messages.orEmpty()

        // connect pending and failed messages to what server returned
        val pendingMessages =
            cachedMessages.filter { it.status is MessageStatus.Pending || it.status is MessageStatus.Failed }

        // union returns a set, which drops messages equal to ones the server sent, and the list is
        // sorted by created afterwards. For example, server [m1] and cache [m1, m2 Pending] give
        // [m1, m2], with m1 taking d and j from its cached copy.
        val messages: List<Message> = (conversation.messages union pendingMessages).map {
            val correspondingCachedMessage = cachedMessages.firstOrNull { cachedMessage ->
                cachedMessage.id == it.id
            }

            if (correspondingCachedMessage == null) {
                it
            } else {
                // Only a server Image matched to a cached FileUpload takes c from the upload's b;
                // any other match copies only d and j.
                if ((it.content is MessageContent.Image) &&
                    (correspondingCachedMessage.content is MessageContent.FileUpload)
                ) {
                    // Carry the cached file upload's reference over to the image content
                    it.copy(
                        d = correspondingCachedMessage.d,
                        content = (it.content as MessageContent.Image).copy(
                            c = (correspondingCachedMessage.content as MessageContent.FileUpload).b
                        ),
                        j = correspondingCachedMessage.j
                    )
                } else {
                    it.copy(
                        d = correspondingCachedMessage.d,
                        j = correspondingCachedMessage.j
                    )
                }
            }
        }.sortedBy(Message::created)

        val updatedConversation = conversation.copy(messages = messages)

        // Only the cache gets the merged list; the store keeps whatever the caller saved.
        cache[conversation.id] = updatedConversation
        return updatedConversation
    }

    // Members the action handler calls that no part declares.

    /**
     * Restores the persisted user, if any, together with the client id.
     */
    suspend fun initialize(): Result {
        // A missing user leaves the field unassigned, and the result still wraps PaginationSuccess
        // with the null user.
        val stored = withContext(userRepository.dispatcher) { userRepository.getUser() }
        if (stored != null) {
            user = stored
        }
        return CheckForPersistedUserResult(stored, settings, PaginationSuccess(Unit), clientProvider.clientId())
    }

    /**
     * Creates an anonymous user on the server and stores it.
     */
    suspend fun createUser(): Result {
        // Creates the user with a null JWT and null credentials. Any Exception, cancellation
        // included, becomes a failed LoginResult.
        return try {
            val clientDto = clientDtoProvider.buildClientDto(
                settings.integrationId,
                clientProvider.clientId(),
                clientProvider.pushToken()
            )
            val response = apiClient.service.createAppUser(apiClient.appId, LoginRequestBody(null, clientDto))
            user = toUser(response, clientInfo.config.id, null)
            userRepository.saveUser(user)
            LoginResult(settings, clientInfo, PaginationSuccess(user), clientProvider.clientId())
        } catch (e: Exception) {
            LoginResult(settings, clientInfo, PaginationFailure(e), clientProvider.clientId())
        }
    }

    suspend fun conversationAdded(conversationId: String): Result {
        return try {
            // A conversation the client holds (the one it created, whose event the server pushes
            // before its reply) keeps its messages: a copy fetched before they were sent would drop them.
            ConversationAddedResult(PaginationSuccess(cache[conversationId] ?: fetchConversation(conversationId).let { cache[conversationId] ?: mergeConversation(it) }))
        } catch (e: Throwable) {
            ConversationAddedResult(PaginationFailure(e))
        }
    }

    suspend fun processUserAction(action: SendFeedback): Result {
        (loginUser() as? LoginResult)?.result?.let { if (it is PaginationFailure) return UserActionResult(it, user) }
        return UserActionResult(PaginationSuccess(action.feedback), user)
    }

    fun addConversationFields(fields: Map<*, *>): Result {
        // Each key is stored under its toString() value; whether a repeated key replaces its old
        // value depends on the fields map.
        fields.forEach { (key, value) -> dataStore.fields[key.toString()] = value }
        return IgnoredResult
    }

    fun addConversationTags(tags: List<*>): Result {
        // Every tag is converted with toString() and added to dataStore.tags.
        dataStore.tags.addAll(tags.map { it.toString() })
        return IgnoredResult
    }

    suspend fun clearProactiveMessage(proactiveMessageId: Int): Result {
        // Runs the removal on the store's dispatcher and always reports IgnoredResult.
        withContext(channel.dispatcher) { channel.remove(proactiveMessageId) }
        return IgnoredResult
    }

    fun stop(): Result {
        // Not a suspend function; it only disconnects and leaves every store, the cache and the
        // user in place.
        connection.disconnect()
        return IgnoredResult
    }
}
