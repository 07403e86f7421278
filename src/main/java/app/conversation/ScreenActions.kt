package app.conversation

import actions.ChatAction

/** Sends the typed text as a new message of the conversation. */
class MessageAction(
    @JvmField val text: String,
    @JvmField val metadata: Map<String, Any>?,
    @JvmField val conversationId: String,
    @JvmField val payload: String?
) : ChatAction()

/** Sends an activity event of the given type to the conversation. */
class SendEvent(@JvmField val type: String, @JvmField val conversationId: String) : ChatAction()

/** One picked or captured file waiting to be uploaded. */
class UploadFile(@JvmField val id: String, @JvmField val name: String, @JvmField val size: Long, @JvmField val type: String)

/** Sends one file message per file to the conversation named by label. */
class UploadFiles(@JvmField val files: List<UploadFile>, @JvmField val label: String) : ChatAction()

object ShowView : ChatAction()
object HideView : ChatAction()
object Collapse : ChatAction()
object Expand : ChatAction()
object ClearError : ChatAction()

enum class LoadState { IDLE, LOADING, FAILED }

/** Files (or other items) picked for the current conversation. */
class ConversationEvent(@JvmField val conversationId: String?, @JvmField val items: List<Any?>)
