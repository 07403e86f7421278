package proactive

import app.events.EventHandler
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import app.delivery.MessageStatus

/** Reports what happens to proactive messages to the host. */
class ProactiveMessageController(@JvmField val scope: CoroutineScope, @JvmField val eventHandler: EventHandler)

/** Tells the host that proactive message messageId (of conversation conversationId) was sent, replied to or opened. */
class SendProactiveMessage(
    private val controller: ProactiveMessageController,
    private val conversationId: String?,
    private val status: MessageStatus,
    private val messageId: Int,
    continuation: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        controller.eventHandler.invoke("proactiveMessage", mapOf("id" to messageId, "status" to status.name, "conversationId" to conversationId))
    }
}
