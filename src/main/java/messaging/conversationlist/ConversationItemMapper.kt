/*
 * Builds conversation-list rows and updates one when a message arrives. toEntry makes a row from a
 * whole conversation, and withNewMessage copies an existing row with the new message's preview and
 * time. Both get the preview text from preview.
 */
package messaging.conversationlist

import android.content.Context
import zendesk.conversationkit.android.model.Conversation
import zendesk.conversationkit.android.model.Message
import zendesk.conversationkit.android.model.MessageContent
import zendesk.conversationkit.android.model.Participant
import zendesk.messaging.android.internal.model.ConversationEntry
import zendesk.messaging.android.internal.model.ConversationEntry.ConversationItem

/** Turns conversations into list rows: title, last message and the user's unread count. */
class ConversationItemMapper(val context: Context) {

    /**
     * The title falls back to the conversation id when there is no display name. With no messages,
     * the preview and time are null, and a missing own participant gives an unread count of 0.
     */
    fun toEntry(conversation: Conversation): ConversationEntry = ConversationItem(
        conversation.id,
        conversation.displayName ?: conversation.id,
        conversation.messages.lastOrNull()?.let { preview(it) },
        conversation.messages.lastOrNull()?.created,
        conversation.myself?.unreadCount ?: 0
    )

    /** The row with message as its last one; a message from others counts as unread. */
    fun withNewMessage(entry: ConversationEntry, message: Message, participant: Participant?, incoming: Boolean, unreadCount: Int): ConversationEntry =
        (entry as ConversationItem).copy(
            lastMessage = preview(message),
            lastMessageAt = message.created,
            unreadCount = if (incoming) unreadCount + 1 else participant?.unreadCount ?: unreadCount
        )

    /**
     * Hands back the given entry unchanged.
     */
    fun refreshEntry(entry: ConversationEntry): ConversationEntry = entry

    /**
     * A text message previews as its text, and every other content kind previews as its type.
     */
    private fun preview(message: Message) = when (val content = message.content) {
        is MessageContent.Text -> content.text
        else -> content.type
    }
}
