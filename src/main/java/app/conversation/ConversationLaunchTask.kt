/*
 * Switches to the view model's dispatcher and runs launchConversation there with the stored
 * conversation id, hint request and text.
 */
package app.conversation

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

internal class ConversationLaunchTask(
    private val viewModel: ConversationViewModel,
    private val conversationId: String,
    private val request: HintRunnable,
    private val text: String
) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // withContext suspends the caller until launchConversation returns on that dispatcher.
        withContext(viewModel.dispatcher) {
            launchConversation(viewModel, conversationId, request, text)
        }
    }
}
