package app.conversation

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import zendesk.conversationkit.android.model.Message

/** Shows how sending ended: a failure as the screen's error, a sent message clears it. */
class MessageStatusContinuation(
    private val viewModel: ConversationViewModel,
    private val message: Message?,
    private val status: MessageStatus,
    private val label: String?,
    continuation: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.stateFlow.update { it.copy(error = if (status == MessageStatus.FAILED) (label ?: status.name) else null) }
    }
}
