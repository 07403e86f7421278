package app.chat.session

import action.ClientDtoProvider
import action.ConversationHandler
import action.ConversationKit
import action.ConversationState
import action.DefaultActionHandler
import action.IgnoredResult
import action.ProcessedMessageState
import action.SendLocation
import action.SendMessageState
import action.UpdateProfile
import app.chat.actions.ChatAction
import app.config.ConversationKitConfig
import app.config.holder.ConfigHolder
import app.conversation.model.ConversationConfig
import app.conversation.model.SignedIn
import app.conversation2.ConversationKitSettings
import app.conversation2.PaginationFailure
import app.coroutines.CoroutineScope
import app.delegate.CameraContext
import app.delegate.TaggedDelegate
import app.delegate.TransactionInfo
import integrity.DeviceIntegrityChecker
import app.net.Connection
import app.net.RestClient
import app.util.JsonFieldReader
import zendesk.conversationkit.android.internal.rest.user.model.LogoutRequestBody
import zendesk.conversationkit.android.model.Author
import zendesk.conversationkit.android.model.Conversation
import zendesk.conversationkit.android.model.MessageContent
import zendesk.conversationkit.android.model.MessageStatus
import zendesk.conversationkit.android.model.User

class ConversationRepository : ConversationHandler {

    val cache = HashMap<String, Conversation>()

    lateinit var settings: ConversationKitSettings
    lateinit var clientInfo: ConversationConfig
    lateinit var apiClient: RestClient
    lateinit var userRepository: ConversationKitConfig
    lateinit var clientProvider: ConversationKit
    lateinit var clientDtoMapper: ClientDtoProvider
    lateinit var dataStore: TaggedDelegate
    lateinit var logger: DeviceIntegrityChecker
    lateinit var coroutineScope: ConfigHolder
    lateinit var channel: CameraContext
    lateinit var defaultContext: CoroutineScope
    lateinit var dispatcher: CoroutineScope
    lateinit var conversationStore: TransactionInfo
    lateinit var conversationMapper: DefaultActionHandler
    lateinit var api: Connection

    var initialized: Boolean = false
    lateinit var user: User

    suspend fun logout(): ConversationState {
        return when (val userState = user.b()) {
            is SignedIn -> {
                try {
                    val clientId = clientProvider.clientId()
                    val accessToken = clientProvider.accessToken()
                    val client = clientDtoMapper.buildDto(settings.appId, clientId, accessToken)
                    // The logout request runs before clearLocalData, so if it throws, local data
                    // is kept and the Throwable is returned as a PaginationFailure.
                    val logoutDTO = LogoutRequestBody(client)
                    apiClient.connection.logout(
                        apiClient.context,
                        user.a,
                        "Bearer ${userState.token}",
                        logoutDTO
                    )

                    clearLocalData()

                    ConversationState(
                        settings = settings,
                        clientInfo = clientInfo,
                        errorState = toErrorState(null).errorState
                    )
                } catch (t: Throwable) {
                    ConversationState(
                        settings = settings,
                        clientInfo = clientInfo,
                        errorState = PaginationFailure(t)
                    )
                }
            }
            else -> {
                // Without a SignedIn state no request is sent and local data is cleared straight
                // away.
                clearLocalData()
                ConversationState(
                    settings = settings,
                    clientInfo = clientInfo,
                    errorState = toErrorState(null).errorState
                )
            }
        }
    }

    /**
     * Adds an incoming message to its conversation, unless the conversation already holds it.
     */
    suspend fun processIncomingMessage(update: UpdateProfile): Any {
        // runWhenIdle is paired with close in the finally block, so close runs on every exit path,
        // including the early IgnoredResult and any thrown exception.
        dispatcher.runWhenIdle()
        try {
            val conversation = findConversation(update.conversationId)

            val isDuplicate = conversation?.let {
                val latestMessage = conversation.l

                latestMessage.any { message ->
                    val isSameIdentifier = message.a == update.message.a
                    val isSameClientId = message.b.a == update.message.b.a

                    // A message counts as already held when its a matches, or when its b.a matches
                    // and this client's id equals the update's i. Without a cached conversation
                    // nothing is a duplicate.
                    isSameIdentifier || (isSameClientId && clientProvider.clientId() == update.message.i)
                }
            } ?: false

            // With no cached conversation the incoming message is used unchanged.
            val message = conversation?.let { convo ->
                ChatAction.resolveMessage(
                    update.message,
                    convo
                )
            } ?: update.message

            return if (isDuplicate) {
                IgnoredResult
            } else {
                // Only the user's entry whose a equals the update's id is replaced, and its l is
                // cut down to a one-message list; every other entry is kept as is.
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

                val conversationUpdate = conversation?.copy(
                    l = conversation.l + message
                )

                // Store and cache are written only when the conversation was found, so the
                // snapshot below can be null.
                conversationUpdate?.let {
                    conversationStore.store(conversationUpdate)
                    cache[update.conversationId] = conversationUpdate
                }
                ProcessedMessageState(
                    messageAction = message,
                    conversationId = update.conversationId,
                    latestConversationSnapshot = cache[update.conversationId]
                )
            }
        } finally {
            dispatcher.close(null)
        }
    }

    suspend fun sendMessage(messageDto: SendLocation): Any {
        val messageToSend = messageDto.message
        // Text whose b is empty or whitespace only is dropped before any lookup.
        if (messageToSend.g is MessageContent.Text && (messageToSend.g as MessageContent.Text).b.isBlank()) {
            return IgnoredResult
        }

        val conversation = findConversation(messageDto.conversationId) ?: return IgnoredResult
        val message = conversation.l.find {
            (it.j == messageToSend.j || it.a == messageToSend.a) && it.c is MessageStatus.Pending
        }
        // find only returns Pending messages, so a non-null result means a copy with the same j or
        // a is already pending and this send is skipped.
        when (message?.c) {
            is MessageStatus.Pending -> {
                return IgnoredResult
            }

            else -> {
                // The author is rebuilt from the current user. With c "Ana" and d null the name is
                // "Ana " trimmed to "Ana"; with both null it is "".
                val pendingMessage = messageToSend.copy(
                    b = Author(
                        userId = user.a,
                        type = messageToSend.b.b,
                        displayName = "${user.c.orEmpty()} ${user.d.orEmpty()}".trim(),
                        messageToSend.b.d
                    ),
                    c = MessageStatus.Pending(),
                )
                // The predicate needs a non-null j, so two messages both lacking j match only
                // through a. The list is then re-sorted by f.b.
                val updatedConversation = conversation.copy(
                    l = JsonFieldReader.insertMessage(
                        items = conversation.l,
                        newMessage = pendingMessage,
                        predicate = { message ->
                            val sameGeneratedId =
                                message.j != null && message.j == messageToSend.j
                            val sameRemoteId = message.a == messageToSend.a
                            sameGeneratedId || sameRemoteId
                        },
                    ).sortedWith(compareBy { it.f.b })
                )
                // Only the in-memory cache is updated here; conversationStore is not written on
                // this path.
                cache[updatedConversation.a] = updatedConversation
                val isRateLimited = dataStore.isEnabled(conversation.o)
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

}
