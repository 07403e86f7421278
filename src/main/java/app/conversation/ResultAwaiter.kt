/*
 * Collects the repository store's state flow with a StateCollector bound to the presenter and
 * conversation id, staying suspended while collection runs.
 */
package app.conversation

import app.repository.ConversationRepository
import kotlinx.coroutines.CoroutineScope

internal class ResultAwaiter(
    private val presenter: ConversationRepository,
    private val conversationId: String
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        presenter.store.stateFlow.collect(StateCollector(presenter, 1, conversationId))
    }
}
