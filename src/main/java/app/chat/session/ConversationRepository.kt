package app.chat.session

import action.ConversationHandler
import action.ConversationKit
import action.ClientDtoProvider
import action.ConversationState
import action.DefaultActionHandler
import action.IgnoredResult
import action.LogoutUser
import action.Result
import action.ResetConversation
import action.SetMetadata
import action.UploadFile
import app.conversation2.ConversationKitSettings
import app.customization.DeviceChecker
import app.delegate.CameraContext
import app.delegate.TaggedDelegate
import app.delegate.TransactionInfo
import integrity.DeviceIntegrityChecker
import zendesk.conversationkit.android.internal.rest.model.ActivityDataDto
import zendesk.conversationkit.android.internal.rest.model.ActivityDataRequestDto
import zendesk.conversationkit.android.internal.rest.model.AuthorDto
import zendesk.conversationkit.android.internal.rest.model.UpdateAppUserLocaleDto
import zendesk.conversationkit.android.internal.rest.model.UpdateConversationRequestDto
import zendesk.conversationkit.android.model.User
import network.RestException
import configuration.ConversationConfig
import configuration.ConversationRole
import connection.Connection
import rest.RestClient
import kitconfig.ConversationKitConfig
import connectivity.ConfigHolder
import kotlinx.coroutines.sync.Mutex

/**
 * Handles conversation actions by calling the REST service with the current user's authorization
 * header.
 */
internal class ConversationRepository(
    private val conversationKitSettings: ConversationKitSettings,
    private val config: ConversationConfig,
    private var user: User,
    private val api: Connection,
    private val apiClient: RestClient,
    private val conversationStore: TransactionInfo,
    private val userRepository: ConversationKitConfig,
    private val clientProvider: ConversationKit,
    private val channel: CameraContext,
    private val metadataManager: TaggedDelegate,
    private val restClientFiles: DeviceIntegrityChecker,
    private val clientDtoProvider: ClientDtoProvider,
    private val connectivityObserver: ConfigHolder
) : ConversationHandler {

    private var initialized = false

    private val jwtSource = ConversationCache(0)
    private val conversationMapper = DefaultActionHandler()
    private val cache = HashMap<String, Any?>()
    private val dispatcher = Mutex()
    private val defaultContext = Mutex()

    /**
     * Stores the action's sdkId on clientProvider without any network call and always returns
     * IgnoredResult.
     */
    private suspend fun sendSetMetadata(action: ResetConversation): Result {
        val sdkId = action.sdkId
        clientProvider.setSdkId(sdkId)
        return IgnoredResult
    }

    private suspend fun updateAppUserLocale(action: UploadFile): Result {
        // Every outcome, success or any failure, yields IgnoredResult, so a caller cannot tell
        // whether the locale was updated.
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

    private suspend fun updateConversation(action: SetMetadata): Result {
        return try {
            // The client DTO is rebuilt on each call from the integration id, client id and push
            // token, so the request carries their current values.
            val clientDto = clientDtoProvider.buildClientDto(
                conversationKitSettings.integrationId,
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
            val conversation = DeviceChecker.toConversation(
                DeviceChecker.mapConversationResponse(response, user.a)
            )
            // The conversation is stored only after the response has been mapped, so a failed
            // request or mapping leaves the store unchanged and still returns IgnoredResult.
            conversationStore.saveConversation(conversation)
            IgnoredResult
        } catch (e: RestException) {
            IgnoredResult
        } catch (e: Throwable) {
            IgnoredResult
        }
    }

    private suspend fun sendActivity(action: LogoutUser): Result {
        return try {
            // The author is sent with the USER role and the same client DTO that
            // updateConversation builds.
            val authorDto = AuthorDto(
                user.a,
                ConversationRole.USER.value,
                clientDtoProvider.buildClientDto(
                    conversationKitSettings.integrationId,
                    clientProvider.getClientId(),
                    clientProvider.getPushToken()
                )
            )
            val activityDataDto = ActivityDataDto(action.activityData.type)
            val requestDto = ActivityDataRequestDto(authorDto, activityDataDto)
            apiClient.service.sendActivityData(
                user.authorizationHeader(),
                apiClient.appId,
                action.conversationId,
                requestDto
            )
            IgnoredResult
        } catch (e: RestException) {
            // RestException is caught before the general handler, so REST failures return
            // IgnoredResult even when unauthorized; only other throwables reach the unauthorized
            // or forbidden check.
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

}
