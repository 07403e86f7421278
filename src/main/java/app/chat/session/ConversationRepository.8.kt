package app.chat.session

import action.ClientDtoProvider
import action.ClientInfoProvider
import action.ConversationHandler
import action.CreateConversationAction
import action.IgnoredResult
import action.OpenChannel
import action.PaginationResult
import action.isForbidden
import action.isUnauthorized
import app.auth.ClientAuthProperties
import app.chat.MessageMapper
import app.config.ConversationConfig
import app.config.ConversationType
import app.config.InternalIdentityType
import app.conversation2.ConversationKitSettings
import app.conversation2.PaginationFailure
import app.conversation2.PaginationSuccess
import app.customization.DeviceChecker
import app.delegate.MetadataStorage
import app.delegate.ProactiveMessageStorage
import app.delegate.TransactionInfo
import app.error.ConversationError
import app.message.FileInfo
import app.message.SendFileRequest
import app.network.RestClient
import app.user.ConversationKitConfig
import kotlinx.coroutines.withContext
import zendesk.conversationkit.android.internal.rest.model.AuthorDto
import zendesk.conversationkit.android.internal.rest.model.MetadataDto
import zendesk.conversationkit.android.internal.rest.model.ProactiveMessageReferralDto
import zendesk.conversationkit.android.model.Conversation
import zendesk.conversationkit.android.model.ConversationsPagination
import zendesk.conversationkit.android.model.MessageContent.FileUpload
import zendesk.conversationkit.android.model.MessageList
import zendesk.conversationkit.android.model.User

// This file shows part 8 of 9 of the class ConversationRepository. Its other parts hold the
// remaining members, so a member used here but not declared may be declared there.
// This part deals with fetching and creating conversations, messages and proactive messages,
// and with mapping errors to states. Members used here and declared in other parts:
//   suspend fun startConversation(kind: ConversationType, key: String?, data: Map<*, *>): Conversation
//   suspend fun mergeConversation(conversation: Conversation): Conversation
//   suspend fun toErrorState(e: Throwable): Any
//   suspend fun loadError(): Any
internal class ConversationRepository :
    ConversationHandler {

    internal lateinit var settings: ConversationKitSettings
    internal lateinit var clientInfo: ConversationConfig
    internal lateinit var apiClient: RestClient
    internal lateinit var conversationStore: TransactionInfo
    internal lateinit var userRepository: ConversationKitConfig
    internal lateinit var clientProvider: ClientInfoProvider
    internal lateinit var channel: ProactiveMessageStorage
    internal lateinit var dataStore: MetadataStorage
    internal lateinit var clientDtoMapper: ClientDtoProvider

    internal lateinit var user: User

    internal lateinit var cache: MutableMap<String, Conversation>

    var initialized = false

    suspend fun sendFileUpload(uri: String, upload: FileUpload): SendFileRequest {
        val authorId = user.a
        val role = InternalIdentityType.USER.value
        val integration = settings.integrationId
        val clientDto = clientDtoMapper.map(
            integration,
            clientProvider.getClientIdentifier(),
            clientProvider.getClientToken(),
        )
        val author = AuthorDto(authorId, clientDto, role, uri)
        // The file request always carries empty metadata.
        val metadata = MetadataDto(emptyMap())
        val metadataJson = upload.b
        val thumbnailJson = upload.c
        val fileInfo = FileInfo(
            mimeType = metadataJson,
            name = thumbnailJson,
            sizes = upload.d,
            type = upload.e,
        )
        return SendFileRequest(
            author = author,
            metadata = metadata,
            file = fileInfo,
        )
    }

    suspend fun fetchConversation(conversationId: String): Conversation {
        val headers = ClientAuthProperties.authorizationHeader(user)
        val conversationResponse = apiClient.service.getConversation(
            headers,
            apiClient.appId,
            conversationId,
        )
        val userId = user.a
        val preClientDto0 = DeviceChecker.mapResponse(conversationResponse, userId)
        // The fetched conversation is saved before it is returned, so a later findConversation can
        // get it from the store. fetchConversations does not save the conversations it lists.
        return DeviceChecker.toConversation(preClientDto0)
            .also { conversationStore.saveConversation(it) }
    }

    suspend fun fetchConversations(limit: Int): ConversationsPagination {
        val clientId = user
        val id = clientId.a
        val headers = ClientAuthProperties.authorizationHeader(clientId)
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
                DeviceChecker.toConversation(DeviceChecker.mapDto(preClientDto, userId))
            },
            next,
        )
    }

    suspend fun fetchMessages(
        conversationId: String,
        before: Double,
    ): MessageList {
        val headers = ClientAuthProperties.authorizationHeader(user)
        val response = apiClient.service.getMessages(
            headers,
            apiClient.appId,
            conversationId,
            before,
        )
        val messageDtoList = response.a
        return MessageList(
            messageDtoList.map(MessageMapper::toMessage),
            response.b,
            response.c,
        )
    }

    // Looks in the cache first, then in the stored conversations, then in the stored user's conversations.
    suspend fun findConversation(conversationId: String): Conversation? =
        cache[conversationId] ?: withContext(conversationStore.dispatcher) {
            conversationStore.getConversation(conversationId)
        } ?: withContext(userRepository.dispatcher) {
            // The user's conversations are read only when both the cache and the conversation
            // store return null. Each store is read on its own dispatcher.
            userRepository.getUser()
        }
            ?.h
            ?.firstOrNull { it.a == conversationId }

    suspend fun fetchProactiveMessageText(proactiveMessageId: Int?): String? {
        // A null id returns null without touching proactive message storage. A null result also
        // comes back when no stored message matches the id.
        proactiveMessageId ?: return null
        return withContext(channel.dispatcher) {
            channel.getProactiveMessage(proactiveMessageId)
        }?.f
    }

    suspend fun openChannel(action: OpenChannel): Conversation {
        val headers = ClientAuthProperties.authorizationHeader(user)
        val conversationId = action.conversationId
        // The referral is still posted when no proactive message text is found. The text is then
        // sent as null.
        val message = fetchProactiveMessageText(action.proactiveMessageId)
        val id = user.a
        val role = InternalIdentityType.USER.value
        val integration = settings.integrationId
        // The client is mapped with a null token here. sendFileUpload passes the client token.
        val clientDto = clientDtoMapper.map(
            integration,
            clientProvider.getClientIdentifier(),
            null,
        )
        val author = AuthorDto(id, role, clientDto)
        val referralDto = ProactiveMessageReferralDto(message, null, null, author)
        val response0 = apiClient.service.postProactiveReferral(headers, apiClient.appId, conversationId, referralDto)
        val conversationDto = response0
        val userId = user.a
        return DeviceChecker.toConversation(DeviceChecker.mapResponse(conversationDto, userId))
            .also { conversationStore.saveConversation(it) }
    }

    /**
     * The limits apply only when the user already has conversations, so a user with none can
     * always create the first one. The multi-conversation check runs before the capability check,
     * so when both fail the caller gets the multi-conversation error. Either failure returns with
     * the current user and no request is made.
     */
    suspend fun createConversation(action: CreateConversationAction): PaginationResult {
        (
            if (user.h.isNotEmpty()) {
                val configItem = clientInfo
                val secondaryData = configItem.restrictions
                val capabilities = secondaryData.canUserCreateMoreConversations
                val config = configItem.config
                val multiChatSupported = config.multiConvoEnabled
                if (!multiChatSupported) {
                    PaginationFailure(ConversationError("Multi conversations is not enabled"))
                } else {
                    if (!capabilities) {
                        PaginationFailure(ConversationError("User cannot create more conversations"))
                    } else null
                }
            } else null
            )
            ?.let { failureResult ->
                return PaginationResult(failureResult, user)
            }

        // A null proactive message id gives a null key, and the conversation is still started.
        val id = action.proactiveMessageId
        val message = fetchProactiveMessageText(id)
        return startConversation(
            kind = ConversationType.PERSONAL,
            key = message,
            data = dataStore.getMetadata(),
        ).let {
            // The new conversation goes through mergeConversation before it is wrapped, so the
            // success result carries the merged value rather than the raw server response.
            mergeConversation(conversation = it)
        }.let { conversation ->
            PaginationResult(
                PaginationSuccess(conversation),
                user,
            )
        }
    }

    /**
     * Unauthorized is checked before forbidden, so an exception matching both becomes an error
     * state. Any other exception yields IgnoredResult rather than being rethrown.
     */
    suspend fun handleError(exception: Throwable): Any =
        when {
            exception.isUnauthorized -> toErrorState(exception)
            exception.isForbidden -> loadError()
            else -> IgnoredResult
        }
}
