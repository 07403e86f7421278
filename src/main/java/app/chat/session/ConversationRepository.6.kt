package app.chat.session

import action.ClientDtoProvider
import action.ConversationHandler
import action.DefaultActionHandler
import action.IgnoredResult
import action.LoginResult
import action.OpenChannel
import action.OpenChannelResult
import action.Result
import action.SendForm
import action.StartConversation
import action.StartConversationResult
import action.Success
import action.isForbidden
import action.isUnauthorized
import common.ConfigHolder
import config.ConversationConfig
import app.conversation2.ConversationKitSettings
import app.conversation2.PaginationFailure
import app.conversation2.PaginationSuccess
import errors.OperationCancelledException
import java.util.HashMap
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withTimeout
import lists.add
import network.Connection
import app.delegate.CameraContext
import app.delegate.TransactionInfo
import rest.RestClient
import storage.ConversationKitConfig
import util.verifiedAuth
import zendesk.conversationkit.android.internal.rest.model.AppUserResponseDto
import zendesk.conversationkit.android.model.MessageStatus
import zendesk.conversationkit.android.model.User

class ConversationRepository(
    val settings: ConversationKitSettings,
    val clientInfo: ConversationConfig,
    val api: Connection,
    val apiClient: RestClient,
    val conversationStore: TransactionInfo,
    val userRepository: ConversationKitConfig,
    val channel: CameraContext,
    val clientDtoMapper: ClientDtoProvider,
    val coroutineScope: ConfigHolder,
    val conversationMapper: DefaultActionHandler
) : ConversationHandler {

    var initialized: Boolean = false

    lateinit var user: User

    val cache: HashMap<Any, Any> = HashMap()

    // Serializes the update of a conversation with a sent message
    val mutex: Mutex = Mutex()

    suspend fun createConversation(event: OpenChannel): Result =
        try {
            val conversation = openChannel(event)
            val mergedConversation = mergeConversation(conversation)

            OpenChannelResult(PaginationSuccess(mergedConversation))
        } catch (exception: OperationCancelledException) {
            OpenChannelResult(PaginationFailure(exception))
        } catch (exception: Throwable) {
            // Auth errors are routed to handleError. Other errors become a failed
            // OpenChannelResult.
            if (exception.isUnauthorized() || exception.isForbidden()) {
                handleError(exception)
            } else {
                OpenChannelResult(PaginationFailure(exception))
            }
        }

    suspend fun consume(event: SendForm): Result =
        try {
            // The send is capped at one minute (60,000 ms). A timeout raises
            // TimeoutCancellationException, which the handlers below mark Failed rather than
            // NotDelivered.
            val message = withTimeout(TimeUnit.MINUTES.toMillis(1L)) {
                sendMessage(event)
            }

            // Lookup, copy and store run under the mutex so two sends to the same conversation
            // cannot each read the same snapshot and drop the other's message.
            mutex.withLock {
                // If the conversation is not found, the sent message is not stored and
                // IgnoredResult is returned.
                findConversation(event.conversationId)?.let { conversation ->
                    val updatedConversation = conversation.copy(
                        l = conversation.l.add(message) {
                            // The local copy of the message is matched by its client message id,
                            // not by server id.
                            it.properties[PROPERTY_CLIENT_MESSAGE_ID] == event.properties[PROPERTY_CLIENT_MESSAGE_ID]
                        }
                                .distinctBy {
                                    it.id
                                }
                    )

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
            // Only the last message carrying this client message id gets the new status. If none
            // matches, the list is kept unchanged.
            val conversation = updateMessages(event.conversationId) { messages ->
                messages.lastOrNull {
                    it.properties[PROPERTY_CLIENT_MESSAGE_ID] == event.properties[PROPERTY_CLIENT_MESSAGE_ID]
                }?.let { lastMessage ->
                    val updatedStatus = if (exception is TimeoutCancellationException) MessageStatus.Failed else MessageStatus.NotDelivered

                    messages + lastMessage.withStatus(updatedStatus)
                } ?: messages
            }

            createFailedMessage(event, conversation, exception)
        } catch (exception: Throwable) {
            // Unauthorized and forbidden errors go to handleError. Every other error marks the
            // message and returns a failed-message result.
            if (exception.isUnauthorized() || exception.isForbidden()) {
                handleError(exception)
            } else {
                val conversation = updateMessages(event.conversationId) { messages ->
                    messages.lastOrNull {
                        it.properties[PROPERTY_CLIENT_MESSAGE_ID] == event.properties[PROPERTY_CLIENT_MESSAGE_ID]
                    }?.let { lastMessage ->
                        val updatedStatus = if (exception is TimeoutCancellationException) MessageStatus.Failed else MessageStatus.NotDelivered

                        messages + lastMessage.withStatus(updatedStatus)
                    } ?: messages
                }

                createFailedMessage(event, conversation, exception)
            }
        }

    suspend fun consume(event: StartConversation): Result =
        try {
            val conversation = fetchConversation(event.conversationId)
            val mergedConversation = mergeConversation(conversation)

            StartConversationResult(PaginationSuccess(mergedConversation))
        } catch (exception: OperationCancelledException) {
            StartConversationResult(PaginationFailure(exception))
        } catch (exception: Throwable) {
            if (exception.isUnauthorized() || exception.isForbidden()) {
                handleError(exception)
            } else {
                StartConversationResult(PaginationFailure(exception))
            }
        }

    suspend fun loginUser(): Result =
        try {
            // user is lateinit, so it must already be set here, or reading it throws
            // UninitializedPropertyAccessException.
            val appUserDto: AppUserResponseDto = apiClient.service.login(
                user.verifiedAuth(),
                apiClient.integrationId,
                apiClient.appUserId
            )

            user = android.support.v4.media.session.e_2.e0(appUserDto, clientInfo.settings.appId, user.b())
            // The refreshed user is persisted before the active conversation is looked up.
            userRepository.update(user)

            val activeConversationId = user.h.firstOrNull { it.f }?.a
            // This is null when no entry matches or the conversation is not found, and LoginResult
            // still succeeds.
            val activeConversation = activeConversationId?.let { findConversation(it) }

            LoginResult(PaginationSuccess(user), activeConversation)
        } catch (exception: OperationCancelledException) {
            LoginResult(PaginationFailure(exception))
        } catch (exception: Throwable) {
            if (exception.isUnauthorized() || exception.isForbidden()) {
                handleError(exception)
            } else {
                LoginResult(PaginationFailure(exception))
            }
        }

}
