/*
 * Declares the messaging server's REST endpoints as Retrofit suspend calls: Retrofit fills each
 * {name} segment from the matching @Path argument and resolves the relative paths against the base
 * URL. Most calls carry an Authorization header; createAppUser sends no header, updatePushToken
 * sends only the optional push-token one, and sendMessage and uploadFile name the user with
 * x-user-id. Each call returns the decoded body or throws on a failed or non-2xx response, and
 * calls returning Unit discard the body.
 */
package rest

import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query
import zendesk.conversationkit.android.internal.rest.model.ActivityDataRequestDto
import zendesk.conversationkit.android.internal.rest.model.AppUserResponseDto
import zendesk.conversationkit.android.internal.rest.model.ConversationDto
import zendesk.conversationkit.android.internal.rest.model.ConversationsResponseDto
import zendesk.conversationkit.android.internal.rest.model.CreateConversationRequestDto
import zendesk.conversationkit.android.internal.rest.model.MessagesResponseDto
import zendesk.conversationkit.android.internal.rest.model.ProactiveMessageReferralDto
import zendesk.conversationkit.android.internal.rest.model.SendMessageRequestDto
import zendesk.conversationkit.android.internal.rest.model.SendMessageResponseDto
import zendesk.conversationkit.android.internal.rest.model.SendPostbackRequestDto
import zendesk.conversationkit.android.internal.rest.model.UpdateAppUserLocaleDto
import zendesk.conversationkit.android.internal.rest.model.UpdateConversationRequestDto
import zendesk.conversationkit.android.internal.rest.model.UpdatePushTokenDto
import zendesk.conversationkit.android.internal.rest.model.UploadFileResponseDto
import zendesk.conversationkit.android.internal.rest.user.model.LoginRequestBody
import zendesk.conversationkit.android.internal.rest.user.model.LogoutRequestBody

/** The messaging server's REST calls. */
interface ConversationKitService {
    /**
     * The only call here without a header parameter.
     */
    @POST("v2/apps/{appId}/appusers")
    suspend fun createAppUser(@Path("appId") appId: String, @Body body: LoginRequestBody): AppUserResponseDto

    /**
     * Same path prefix and body type as createAppUser, but authenticated through the Authorization
     * header.
     */
    @POST("v2/apps/{appId}/login")
    suspend fun loginAppUser(@Path("appId") appId: String, @Header("Authorization") auth: String, @Body body: LoginRequestBody): AppUserResponseDto

    /**
     * Here the Authorization argument comes first, then the integration and user ids.
     */
    @GET("v2/integrations/{integrationId}/appusers/{appUserId}")
    suspend fun login(@Header("Authorization") auth: String, @Path("integrationId") integrationId: String, @Path("appUserId") appUserId: String): AppUserResponseDto

    /**
     * The order here is appId, appUserId, then auth, so positional callers must follow each
     * method's own order.
     */
    @POST("v2/apps/{appId}/appusers/{appUserId}/logout")
    suspend fun logout(@Path("appId") appId: String, @Path("appUserId") appUserId: String, @Header("Authorization") auth: String, @Body body: LogoutRequestBody)

    @PUT("v2/apps/{appId}/appusers/{appUserId}")
    suspend fun updateAppUserLocale(@Header("Authorization") auth: String, @Path("appId") appId: String, @Path("appUserId") appUserId: String, @Body body: UpdateAppUserLocaleDto)

    /**
     * appUserId comes before appId here, and Retrofit leaves out the x-push-token header when
     * storedToken is null.
     */
    @PUT("v2/apps/{appId}/appusers/{appUserId}/clients/{clientId}")
    suspend fun updatePushToken(@Path("appUserId") appUserId: String, @Path("appId") appId: String, @Path("clientId") clientId: String, @Header("x-push-token") storedToken: String?, @Body body: UpdatePushTokenDto)

    @POST("v2/apps/{appId}/appusers/{appUserId}/conversations")
    suspend fun createConversation(@Header("Authorization") auth: String, @Path("appId") appId: String, @Path("appUserId") appUserId: String, @Body body: CreateConversationRequestDto): ConversationDto

    /**
     * offset goes out as a query value, e.g. an offset of 20 appends ?offset=20 to the path.
     */
    @GET("v2/apps/{appId}/appusers/{appUserId}/conversations")
    suspend fun getConversations(@Header("Authorization") auth: String, @Path("appId") appId: String, @Path("appUserId") appUserId: String, @Query("offset") offset: Int): ConversationsResponseDto

    /**
     * Conversation paths are keyed by app and conversation id, with no app-user segment.
     */
    @GET("v2/apps/{appId}/conversations/{conversationId}")
    suspend fun getConversation(@Header("Authorization") auth: String, @Path("appId") appId: String, @Path("conversationId") conversationId: String): ConversationDto

    /**
     * PUT of the conversation's changes; the updated conversation comes back.
     */
    @PUT("v2/apps/{appId}/conversations/{conversationId}")
    suspend fun updateConversation(@Header("Authorization") auth: String, @Path("appId") appId: String, @Path("conversationId") conversationId: String, @Body body: UpdateConversationRequestDto): ConversationDto

    /**
     * before is a Double, so it is written in decimal form, e.g. 12.5 gives before=12.5 and 12.0
     * gives before=12.0.
     */
    @GET("v2/apps/{appId}/conversations/{conversationId}/messages")
    suspend fun getMessages(@Header("Authorization") auth: String, @Path("appId") appId: String, @Path("conversationId") conversationId: String, @Query("before") before: Double): MessagesResponseDto

    /**
     * Names the sender with the x-user-id header rather than Authorization.
     */
    @POST("v2/apps/{appId}/conversations/{conversationId}/messages")
    suspend fun sendMessage(@Header("x-user-id") appUserId: String, @Path("appId") appId: String, @Path("conversationId") conversationId: String, @Body body: SendMessageRequestDto): SendMessageResponseDto

    /**
     * Returns Unit, so any response body is ignored; sendPostback below does the same.
     */
    @POST("v2/apps/{appId}/conversations/{conversationId}/activity")
    suspend fun sendActivityData(@Header("Authorization") auth: String, @Path("appId") appId: String, @Path("conversationId") conversationId: String, @Body body: ActivityDataRequestDto)

    @POST("v2/apps/{appId}/conversations/{conversationId}/postback")
    suspend fun sendPostback(@Header("Authorization") auth: String, @Path("appId") appId: String, @Path("conversationId") conversationId: String, @Body body: SendPostbackRequestDto)

    /**
     * Unlike the activity and postback calls, the referral call returns the conversation.
     */
    @POST("v2/apps/{appId}/conversations/{conversationId}/referral")
    suspend fun postProactiveReferral(@Header("Authorization") auth: String, @Path("appId") appId: String, @Path("conversationId") conversationId: String, @Body body: ProactiveMessageReferralDto): ConversationDto

    @Multipart
    @POST("v2/apps/{appId}/conversations/{conversationId}/files")
    suspend fun uploadFile(@Header("x-user-id") appUserId: String, @Path("appId") appId: String, @Path("conversationId") conversationId: String, @Part("author") author: RequestBody, @Part source: MultipartBody.Part): UploadFileResponseDto
}

/** Why a conversation is created. */
enum class ConversationTrigger { PROACTIVE, CONVERSATION_START }
