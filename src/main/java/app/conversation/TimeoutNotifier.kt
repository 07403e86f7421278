package app.conversation

import app.repository.ConversationRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay

internal class TimeoutNotifier(
    private val presenter: ConversationRepository,
    private val conversationId: String,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Waits ten seconds first; if the calling coroutine is cancelled during the delay, delay
        // throws and onTimeout is never called.
        delay(10000L)
        // Only notify while the scope's job is still active (or has no job at all).
        if (scope.coroutineContext[Job]?.isActive != false) {
            presenter.onTimeout(conversationId)
        }
    }
}
