package app.chat.session

import java.util.HashMap
import action.ActionScope
import action.ClientDtoProvider
import action.ConversationHandler
import action.PostbackResult
import action.SendForm
import action.SetTyping
import action.UserRepository
import app.conversation2.ConversationKitSettings
import app.conversation2.PaginationFailure
import app.conversation2.PaginationSuccess
import auth.authorizationHeader
import files.FileStore
import kotlinx.coroutines.withContext
import mapper.ClientDtoMapper
import mapping.normalized
import mapping.toConversation
import model.AuthorType
import model.ConversationConfig
import model.ConversationState
import network.RestClient
import realtime.Connection
import rest.ConversationTrigger
import storage.ChannelStore
import storage.ConversationStorage
import storage.LocalStorage
import sync.TaskQueue
import userdata.UserStorage
import zendesk.conversationkit.android.internal.rest.model.AuthorDto
import zendesk.conversationkit.android.internal.rest.model.CreateConversationRequestDto
import zendesk.conversationkit.android.internal.rest.model.PostbackDto
import zendesk.conversationkit.android.internal.rest.model.SendFieldResponseDto
import zendesk.conversationkit.android.internal.rest.model.SendFieldSelectDto
import zendesk.conversationkit.android.internal.rest.model.SendMessageDto
import zendesk.conversationkit.android.internal.rest.model.SendMessageRequestDto
import zendesk.conversationkit.android.internal.rest.model.SendPostbackRequestDto
import zendesk.conversationkit.android.model.Conversation
import zendesk.conversationkit.android.model.Field
import zendesk.conversationkit.android.model.MessageContent
import zendesk.conversationkit.android.model.User

/**
 * Sends postbacks, creates conversations, clears local data and builds the REST requests
 * used for sending messages.
 */
internal class ConversationRepository(
    private val settings: ConversationKitSettings,
    private val clientInfo: ConversationConfig,
    private val connection: Connection,
    private val api: RestClient,
    private val conversationStorage: ConversationStorage,
    private val userStorage: UserStorage,
    private val userRepository: UserRepository,
    private val localStorage: LocalStorage,
    private val channel: ChannelStore,
    private val dataStore: FileStore,
    private val clientDtoProvider: ClientDtoProvider,
    private val clientDtoMapper: ClientDtoMapper,
    private val coroutineScope: ActionScope,
    private val cache: HashMap<String, Any>,
    private val dispatcher: TaskQueue,
    private val defaultContext: TaskQueue
) : ConversationHandler {
    private lateinit var user: User
    private var initialized = false

    /**
     * Any Throwable from the header, the client DTO or the request is caught and returned as a
     * PaginationFailure, so callers get a result instead of an exception. This includes reading
     * user before it has been assigned.
     */
    internal suspend fun sendPostback(action: SetTyping): PostbackResult {
        return try {
            val authorization = user.authorizationHeader()
            val conversationId = action.conversationId
            val authorDto = AuthorDto(
                userId = user.id,
                type = AuthorType.USER.value,
                clientDto = clientDtoProvider.buildClientDto(
                    settings.integrationId,
                    userRepository.getClientId(),
                    userRepository.getPushToken()
                )
            )
            api.service.sendPostback(
                authorization,
                api.appId,
                conversationId,
                SendPostbackRequestDto(authorDto, PostbackDto(action.actionId))
            )
            // On success the result carries the postback's action id.
            PostbackResult(PaginationSuccess(action.actionId))
        } catch (e: Throwable) {
            PostbackResult(PaginationFailure(e))
        }
    }

    private suspend fun createConversationRequest(
        type: ConversationState,
        proactiveMessageId: String?,
        metadata: Map<String, Any>
    ): CreateConversationRequestDto {
        // A proactive message id means the conversation is started from a proactive message.
        val trigger: ConversationTrigger = if (!proactiveMessageId.isNullOrEmpty()) {
            ConversationTrigger.PROACTIVE
        } else {
            ConversationTrigger.CONVERSATION_START
        }
        val clientDto = clientDtoProvider.buildClientDto(
            settings.integrationId,
            userRepository.getClientId(),
            userRepository.getPushToken()
        )
        return CreateConversationRequestDto(
            state = type,
            conversationTrigger = trigger,
            client = clientDto,
            proactiveMessageId = proactiveMessageId,
            additionalContext = metadata
        )
    }

    /**
     * The connection is closed before the files and storages are wiped. Each storage is then
     * cleared inside withContext on its own dispatcher, so clear() runs in the same context as
     * that store's other calls.
     */
    private suspend fun clearLocalData() {
        connection.disconnect()
        dataStore.directory().deleteRecursively()
        withContext(conversationStorage.dispatcher) {
            conversationStorage.clear()
        }
        withContext(userStorage.dispatcher) {
            userStorage.clear()
        }
        withContext(localStorage.dispatcher) {
            localStorage.clear()
        }
    }

    private suspend fun startConversation(
        type: ConversationState,
        proactiveMessageId: String?,
        metadata: Map<String, Any>
    ): Conversation {
        val authorization = user.authorizationHeader()
        val request = createConversationRequest(type, proactiveMessageId, metadata)
        val response = api.service.createConversation(
            authorization,
            api.appId,
            api.appUserId,
            request
        )
        // The response is converted with the current user's id and normalized before saving, so
        // the stored conversation and the returned one are the same object.
        val createConversation = response.toConversation(user.id).normalized()
        conversationStorage.saveConversation(createConversation)
        return createConversation
    }

    private suspend fun buildSendMessageRequest(action: SendForm): SendMessageRequestDto {
        val userId = user.id
        val authorType = AuthorType.USER.value
        // Unlike the postback and create-conversation requests, the push token is passed as null
        // here.
        val clientDto = clientDtoProvider.buildClientDto(
            settings.integrationId,
            userRepository.getClientId(),
            null
        )
        // The author id comes from the message, while the type is always USER. The message DTO
        // separately carries the message author's own type.
        val authorDto: AuthorDto = AuthorDto(
            userId = userId,
            clientDto = clientDto,
            type = authorType,
            id = action.message.authorId
        )
        val message = action.message
        // Only text and form-response content can be sent. Any other content type throws
        // IllegalArgumentException, which is not caught in this method and reaches the caller.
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
                                // Each select option is sent with only its name and label.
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
}
