package items

import zendesk.conversationkit.android.model.Message
import zendesk.conversationkit.android.model.MessageStatus

/**
 * One message of the conversation screen's log: direction 1 is the user's own, 2 an inbound one;
 * receipt is the line shown under it.
 */
data class MessageItem(
    @JvmField val id: String,
    @JvmField val message: Message,
    @JvmField val direction: Int,
    @JvmField val label: String?,
    @JvmField val receipt: String?
) : messagelog.ListItem {
    @JvmField val status: MessageStatus = message.c
    /** Its place in a run of one author's messages, as the cells align it (0: on its own). */
    @JvmField val position: Int = 0
}
