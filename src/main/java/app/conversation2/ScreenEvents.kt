package app.conversation2

import zendesk.conversationkit.android.model.Conversation
import zendesk.conversationkit.android.model.Message
import zendesk.messaging.android.internal.model.ConversationEntry

/** What the messaging screens hear from the client (see ConversationKit.addEventListener). */
abstract class ScreenEvent

class ConnectionChangedEvent(@JvmField val status: ConnectionStatus) : ScreenEvent() {
    val connectionStatus get() = status
}

/** A message received in a conversation; text is the conversation id. */
class MessageEventWithText(@JvmField val text: String, val message: Message) : ScreenEvent() {
    val conversationId get() = text
}

/** A message of the user's, sent or being sent; text is the conversation id. */
class SendMessageEvent(@JvmField val text: String, val message: Message) : ScreenEvent() {
    val conversationId get() = text
}

/** A conversation to show in the list (added for the user). */
class ConversationSelectedEvent(val conversation: ConversationEntry) : ScreenEvent()

class ConversationOpenedEvent(val conversationId: String) : ScreenEvent()

/** A read receipt or typing activity for a conversation. */
class ConversationReadEvent(val conversationEvent: model.ConversationReadEvent) : ScreenEvent()
