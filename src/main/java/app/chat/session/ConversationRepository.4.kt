package app.chat.session

import config.ConversationConfig
import config.JwtCredentials
import mapping.ChatAction
import action.AlreadyLoggedInResult
import action.ClientDtoProvider
import action.ConversationHandler
import action.ConversationKit
import action.ConversationState
import action.DefaultActionHandler
import action.IgnoredResult
import action.LoadMessagesResult
import action.LoginResult
import action.Result
import action.SendMessage
import action.SendPostback
import app.bridge3.ConfigHolder
import app.conversation2.ConversationKitSettings
import app.conversation2.PaginationFailure
import app.conversation2.PaginationSuccess
import app.delegate.CameraContext
import app.delegate.DataCleaner
import app.delegate.TransactionInfo
import integrity.DeviceIntegrityChecker
import network.RequestException
import storage.ConversationKitConfig
import t7.d_2
import realtime.Connection
import rest.RestClient
import zendesk.conversationkit.android.internal.rest.model.AppUserResponseDto
import zendesk.conversationkit.android.internal.rest.model.ClientDto
import zendesk.conversationkit.android.internal.rest.user.model.LoginRequestBody
import zendesk.conversationkit.android.internal.user.Jwt
import zendesk.conversationkit.android.model.Conversation
import zendesk.conversationkit.android.model.MessageList
import zendesk.conversationkit.android.model.User

internal class ConversationRepository constructor(
    val settings: ConversationKitSettings,
    val clientInfo: ConversationConfig,
    val api: Connection,
    val apiClient: RestClient,
    val userRepository: ConversationKitConfig,
    val clientProvider: ConversationKit,
    val conversationMapper: DefaultActionHandler,
    val clientDtoMapper: ClientDtoProvider,
    val jwtSource: ConversationCache,
    val conversationStore: TransactionInfo,
    val channel: CameraContext,
    val integrity: DeviceIntegrityChecker,
    val coroutineScope: ConfigHolder,
    val dispatcher: d_2
) : ConversationHandler {

    var initialized = false

    lateinit var user: User

    val cache = HashMap<String, Conversation>()

    /**
     * Loads messages of the given conversation and merges them into the stored user and conversation.
     *
     * @param action carries the conversation id and the value passed on when fetching the messages.
     */
    suspend fun sendMessage(action: SendPostback): Result {
        val conversationId = action.conversationId

        return try {
            val listener = findConversation(conversationId)
            // A conversation that findConversation does not return is still fetched and merged
            // into the user.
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
                // Matching uses the a field only, and one match across stored × fetched pairs
                // discards the whole page.
                for (storedMessage in listener.l) {
                    for (remoteMessage in messagesResponse.a) {
                        if (storedMessage.a == remoteMessage.a) {
                            return IgnoredResult
                        }
                    }
                }
            }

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
                    // Fetched messages go first, then stored ones passed through
                    // attachConversation; fetched [r1, r2] and stored [s1] give [r1, r2, s1]. A
                    // null b counts as false.
                    existingConversation.a(
                        l = messagesResponse.a + localMessages,
                        m = messagesResponse.b ?: false
                    )
                } else {
                    existingConversation
                }
            }
            val mergedUser = user.a(h = mergedConversations)

            // Store the updated user
            user = mergedUser
            userRepository.saveUser(mergedUser)

            if (listener != null) {
                // Same order as the user copy, but the stored messages are kept as they are,
                // without attachConversation.
                val updatedConversation: Conversation = listener.a(
                    l = messagesResponse.a + listener.l,
                    m = messagesResponse.b ?: false
                )

                conversationStore.saveConversation(updatedConversation)
                cache.put(conversationId, updatedConversation)
            }

            // An empty fetched list makes last() throw NoSuchElementException, which the Throwable
            // branch turns into a PaginationFailure unless the error counts as unauthorized or
            // forbidden.
            LoadMessagesResult(
                id = conversationId,
                conversation = cache[conversationId],
                percentage = messagesResponse.a.last().f,
                action = PaginationSuccess(messagesResponse.a)
            )
        } catch (e: RequestException) {
            // This branch comes before the general one, so a RequestException always yields
            // PaginationFailure with percentage 0.0 and never reaches handleError.
            return LoadMessagesResult(
                id = conversationId,
                conversation = cache[conversationId],
                percentage = 0.0,
                action = PaginationFailure(e)
            )
        } catch (e: Throwable) {
            // Only unauthorized or forbidden errors go to handleError; every other error yields
            // PaginationFailure.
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
        // This runs outside the try, so an unassigned user throws here instead of returning a
        // LoginResult.
        if (user.l == action.jwtToken && !initialized) {
            return AlreadyLoggedInResult(PaginationSuccess(user))
        }

        return try {
            val limitAmount = settings.key

            // Our client
            val clientId = clientProvider.clientId()
            val pushToken = clientProvider.pushToken()
            val clientDto: ClientDto = clientDtoMapper.createClientDto(
                limitAmount,
                clientId,
                pushToken
            )

            val storedToken = user.k
            // A parsed JWT that is not Jwt.Unified throws ClassCastException, which ends in a
            // failed LoginResult.
            val jwt = (DataCleaner.unwrap(jwtSource.parseJwt(action.jwtToken)) as Jwt.Unified).a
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
            val credentials = "Bearer ${action.jwtToken}"
            val response: AppUserResponseDto = apiClient.service.loginAppUser(
                apiClient.appId,
                credentials,
                requestBody
            )
            val mappedUser = android.support.v4.media.session.e_2.e0(
                response,
                clientInfo.config.id,
                JwtCredentials(action.jwtToken)
            )
            // The user is saved before the field is set, so a failing save keeps the previous user
            // in memory.
            userRepository.saveUser(mappedUser)

            user = mappedUser // Set the user

            // Reconnects only after the new user is in place.
            api.reconnect()
            initialized = false

            LoginResult(
                settings,
                clientInfo,
                PaginationSuccess(user), clientProvider.clientId()
            )
        } catch (e: Exception) {
            // Only Exception subclasses are caught here, and other Throwables propagate.
            LoginResult(
                settings,
                clientInfo,
                PaginationFailure(e),
                clientProvider.clientId()
            )
        }
    }
}
