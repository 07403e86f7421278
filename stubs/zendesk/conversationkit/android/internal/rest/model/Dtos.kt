// Stand-in for the messaging SDK's REST data objects (zendesk.conversationkit.android.internal.rest.model),
// which no registry serves: what the client sends to and reads from the messaging server as JSON.
package zendesk.conversationkit.android.internal.rest.model

import com.squareup.moshi.Json
import config.ConversationType
import rest.ConversationTrigger

class ClientDto(
    val id: String,
    val integrationId: String,
    val platform: String,
    val pushNotificationToken: String?,
    val appName: String?,
    val appVersion: String?,
    val sdkName: String?,
    val sdkVersion: String?,
    val osVersion: String?,
    val deviceModel: String?,
    val locale: String?
)

class AuthorDto(val userId: String, val type: String, val clientDto: ClientDto?, val id: String? = null)

class ParticipantDto(val id: String, val appUserId: String, val unreadCount: Int?, val lastRead: Double?) {
    @JvmField val a = id
    @JvmField val b = appUserId
    @JvmField val c = unreadCount
    @JvmField val d = lastRead
}

class MessageDto(
    val id: String,
    val authorId: String,
    val role: String,
    val name: String?,
    val received: Double,
    val type: String,
    val text: String?,
    val mediaUrl: String?,
    val mediaType: String?,
    val metadata: Map<String, Any>?,
    val clientMessageId: String?,
    val actions: List<MessageActionDto>? = null,
    val fields: List<FieldDto>? = null,
    val quotedMessageId: String? = null
)

/** A message's button as sent (a id, b type, c text, d uri, e default, f icon, g fallback, h payload, i metadata, j-l purchase). */
class MessageActionDto(
    @Json(name = "_id") @JvmField val a: String,
    @Json(name = "type") @JvmField val b: String,
    @Json(name = "text") @JvmField val c: String? = null,
    @Json(name = "uri") @JvmField val d: String? = null,
    @Json(name = "default") @JvmField val e: Boolean? = null,
    @Json(name = "iconUrl") @JvmField val f: String? = null,
    @Json(name = "fallback") @JvmField val g: String? = null,
    @Json(name = "payload") @JvmField val h: String? = null,
    @Json(name = "metadata") @JvmField val i: Map<String, Any>? = null,
    @Json(name = "amount") @JvmField val j: Long? = null,
    @Json(name = "currency") @JvmField val k: String? = null,
    @Json(name = "state") @JvmField val l: String? = null
)

/** A field of a form message, or of a form response with its answer (text, email or the option selected). */
class FieldDto(
    val id: String, val name: String, val label: String, val type: String,
    val text: String? = null, val email: String? = null, val select: List<SendFieldSelectDto>? = null
)

class ConversationDto(
    val id: String,
    val displayName: String?,
    val isDefault: Boolean,
    val businessLastRead: Double?,
    val participants: List<ParticipantDto>,
    val messages: List<MessageDto>?,
    val hasPrevious: Boolean?,
    val metadata: Map<String, Any>?
)

class ConversationsPaginationDto(val hasMore: Boolean) {
    val a get() = hasMore
}

class ConversationsResponseDto(val conversations: List<ConversationDto>, val conversationsPagination: ConversationsPaginationDto) {
    val b get() = conversations
    val c get() = conversationsPagination
}

class MessagesResponseDto(val messages: List<MessageDto>, val hasPrevious: Boolean?, val hasNext: Boolean?) {
    val a get() = messages
    val b get() = hasPrevious
    val c get() = hasNext
}

class AppUserResponseDto(
    val id: String,
    val givenName: String?,
    val surname: String?,
    val sessionToken: String?,
    val externalId: String?,
    val conversations: List<ConversationDto>
)

sealed class SendMessageDto {
    class Text(val role: String, val clientMessageId: String, val text: String, val metadata: Map<String, Any>?) : SendMessageDto()
    class FormResponse(
        val role: String,
        val metadata: Map<String, Any>?,
        val clientMessageId: String,
        val fields: List<SendFieldResponseDto>,
        val quotedMessageId: String
    ) : SendMessageDto()
}

class SendFieldSelectDto(val name: String, val label: String)

sealed class SendFieldResponseDto {
    class Text(val id: String, val name: String, val label: String, val text: String) : SendFieldResponseDto()
    class Email(val id: String, val name: String, val label: String, val email: String) : SendFieldResponseDto()
    class Select(val id: String, val name: String, val label: String, val select: List<SendFieldSelectDto>) : SendFieldResponseDto()
}

class SendMessageRequestDto(val author: AuthorDto, val message: SendMessageDto)

class SendMessageResponseDto(val messages: List<MessageDto>) {
    val a get() = messages
}

class CreateConversationRequestDto(
    val state: ConversationType,
    val conversationTrigger: ConversationTrigger,
    val client: ClientDto,
    val proactiveMessageId: String?,
    val additionalContext: Map<String, Any>
)

class UpdatePushTokenDto(val pushNotificationToken: String, val integrationId: String)

class UploadFileResponseDto(val messageId: String) {
    val a get() = messageId
}

class ActivityDataDto(val type: String)

class ActivityDataRequestDto(val author: AuthorDto, val activity: ActivityDataDto)

class UpdateAppUserLocaleDto(val locale: String)

class UpdateConversationRequestDto(val client: ClientDto, val metadata: Map<String, Any>)

class PostbackDto(val actionId: String)

class SendPostbackRequestDto(val author: AuthorDto, val postback: PostbackDto)

class ProactiveMessageReferralDto(val text: String?, val campaignId: String?, val version: Int?, val author: AuthorDto)

class MetadataDto(val metadata: Map<String, Any>)
