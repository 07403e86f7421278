package events

import app.conversation2.ScreenEvent
import common.JsonHelper
import zendesk.conversationkit.android.model.Conversation
import zendesk.conversationkit.android.model.Message

/** Takes the screen events the messaging client reports. */
interface ConversationEventListener {
    fun handleEvent(event: ScreenEvent)
}

/** A conversation changed (messages, participants). */
class ConversationUpdatedEvent(@JvmField val conversation: Conversation) : ScreenEvent()

/** A message could not be sent. */
class ConversationFailedEvent(@JvmField val conversationId: String) : ScreenEvent()

/** A message was sent. */
class MessageSentEvent(@JvmField val message: Message) : ScreenEvent()

/** Something happened to a proactive message (payload tells what). */
class ProactiveMessageEvent(@JvmField val payload: JsonHelper) : ScreenEvent()

/** The composer's events. */
open class ComposerEvent : ScreenEvent()
class ComposerUpdatedEvent(@JvmField val text: String) : ComposerEvent()

/** The list's events. */
class ConversationsLoadedEvent : ScreenEvent()
class ConversationsEmptyEvent : ScreenEvent()
class ConversationsErrorEvent(@JvmField val error: Throwable) : ScreenEvent()
class ConversationsClearedEvent : ScreenEvent()
class ConversationDismissedEvent(@JvmField val conversationId: String) : ScreenEvent()
class ConversationRetriedEvent : ScreenEvent()
class ConversationRefreshedEvent : ScreenEvent()
