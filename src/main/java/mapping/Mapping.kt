/*
 * Converts REST transfer objects into conversation-kit models. toUser maps each of the user's
 * conversations through toConversation with that user's id, which maps each message through
 * toMessage, and form contents go through toField. Missing strings and lists become empty values,
 * so the models never carry those nulls, and normalized() re-sorts a conversation's messages by
 * creation time.
 */
package mapping

import actions.MessageActionMapper
import config.JwtCredentials
import zendesk.conversationkit.android.internal.rest.model.AppUserResponseDto
import zendesk.conversationkit.android.internal.rest.model.ConversationDto
import zendesk.conversationkit.android.internal.rest.model.FieldDto
import zendesk.conversationkit.android.internal.rest.model.MessageDto
import zendesk.conversationkit.android.model.Author
import zendesk.conversationkit.android.model.AuthorType
import zendesk.conversationkit.android.model.Conversation
import zendesk.conversationkit.android.model.Field
import zendesk.conversationkit.android.model.FieldOption
import zendesk.conversationkit.android.model.Message
import zendesk.conversationkit.android.model.MessageContent
import zendesk.conversationkit.android.model.MessageStatus
import zendesk.conversationkit.android.model.Participant
import zendesk.conversationkit.android.model.User

/**
 * The author is BUSINESS only for role "business" and USER for any other role, and the status is
 * always Sent. The received argument fills the first timestamp slot and dto.received the second. A
 * type other than the four listed becomes Unsupported, carrying that type. Actions the mapper maps
 * to null are dropped, while a null action list stays null. The local id falls back to
 * clientMessageId and then to id; with neither localId nor clientMessageId given, it equals
 * dto.id.
 */
fun toMessage(dto: MessageDto, received: Double? = null, localId: String? = null) = Message(
    dto.id,
    Author(dto.authorId, if (dto.role == "business") AuthorType.BUSINESS else AuthorType.USER, dto.name.orEmpty(), null),
    MessageStatus.Sent(),
    received,
    dto.received,
    when (dto.type) {
        "text" -> MessageContent.Text(dto.text.orEmpty(), dto.actions?.mapNotNull { MessageActionMapper.toMessageAction(it) })
        "image" -> MessageContent.Image(dto.mediaUrl.orEmpty(), null)
        "form" -> MessageContent.Form(dto.fields.orEmpty().map { it.toField() })
        "formResponse" -> MessageContent.FormResponse(dto.quotedMessageId.orEmpty(), dto.fields.orEmpty().map { it.toField() })
        else -> MessageContent.Unsupported(dto.type)
    },
    dto.metadata,
    dto.clientMessageId,
    localId ?: dto.clientMessageId ?: dto.id
)

/**
 * Only "email" and "select" get their own kinds; any other type, unknown ones included, becomes a
 * Text field. A missing value becomes an empty string or an empty option list.
 */
private fun FieldDto.toField(): Field = when (type) {
    "email" -> Field.Email(id, name, label, email.orEmpty())
    "select" -> Field.Select(id, name, label, select.orEmpty().map { FieldOption(it.name, it.label) })
    else -> Field.Text(id, name, label, text.orEmpty())
}

/** The conversation as the given user sees it; myself is that user's participant entry. */
fun ConversationDto.toConversation(userId: String): Conversation {
    // A missing third participant value becomes 0.
    val participants = participants.map { Participant(it.a, it.b, it.c ?: 0, it.d) }
    // The user's own participant entry is the first one whose userId matches, or null if none
    // does. A null message list becomes empty, and a null hasPrevious becomes false. Messages keep
    // the order they arrived in until normalized() sorts them.
    return Conversation(
        id, displayName, isDefault, businessLastRead, participants.firstOrNull { it.userId == userId }, participants,
        messages.orEmpty().map { toMessage(it) }, hasPrevious ?: false, metadata
    )
}

/** Messages oldest first. */
fun Conversation.normalized() = copy(messages = messages.sortedBy { it.created })

/**
 * Each conversation is mapped with dto.id, so its own participant entry is the one for this user.
 * auth is passed in whole and also as its token, and with no auth the token is null.
 */
fun toUser(dto: AppUserResponseDto, appId: String, auth: JwtCredentials?) = User(
    dto.id, auth, dto.givenName, dto.surname, dto.conversations.map { it.toConversation(dto.id) }, dto.sessionToken,
    auth?.token
)
