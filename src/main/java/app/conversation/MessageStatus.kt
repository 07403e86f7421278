package app.conversation

/** How sending the user's last message ended. */
enum class MessageStatus { FAILED, SUCCESS }
