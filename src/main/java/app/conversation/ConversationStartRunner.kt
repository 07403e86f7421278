/*
 * Suspends on the view model's waitForConversation and ignores the scope it receives.
 */
package app.conversation

import kotlinx.coroutines.CoroutineScope

internal class ConversationStartRunner(
    private val viewModel: ConversationViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.waitForConversation()
    }
}
