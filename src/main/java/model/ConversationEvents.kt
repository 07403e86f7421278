package model

/** Activity types the client sends and receives for a conversation. */
enum class ConversationEventType(val type: String) {
    TYPING_START("typing:start"),
    TYPING_STOP("typing:stop"),
    CONVERSATION_READ("conversation:read");

    companion object {
        fun of(type: String) = values().firstOrNull { it.type == type }
    }
}

/** Who read a conversation. */
enum class ConversationRead { USER, BUSINESS }

/** An activity event received for a conversation (read receipts, typing). */
class ConversationReadEvent(
    val conversationId: String,
    val type: ConversationEventType?,
    val userId: String?,
    val readType: ConversationRead?,
    val readAt: Double?
)

/** The SDK id (push registration id) handed to the client. */
class DbManager(val value: String)
