/*
 * Clears the informational alert message in the view model's state one second after being invoked.
 */
package app.conversation

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update

internal class DelayedStateReset(
    private val viewModel: ConversationViewModel,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        delay(1000L)
        // update swaps in the copy atomically, retrying if the state changes concurrently.
        viewModel.state.update { it.copy(removeInformationalAlertMessage = null) }
    }
}
