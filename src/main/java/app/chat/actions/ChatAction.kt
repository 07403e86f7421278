package app.chat.actions

import zendesk.conversationkit.android.model.Conversation
import zendesk.conversationkit.android.model.Message
import zendesk.conversationkit.android.model.MessageStatus

/** Message helpers used when merging messages into a conversation. */
object ChatAction {
    /** A stored message of a conversation, kept as it is. */
    fun attachConversation(message: Message, conversation: Conversation) = message

    /** An incoming message that answers a pending local one takes that one's local id. */
    fun resolveMessage(message: Message, conversation: Conversation): Message {
        val local = conversation.messages.firstOrNull { it.localId == message.sourceId && it.status !is MessageStatus.Sent }
        return if (local == null) message else message.copy(j = local.localId)
    }

    fun singleMessageList(message: Message) = listOf(message)
}
