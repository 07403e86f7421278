/*
 * After viewModel.loadState(), if the status is 2 and a conversation is present, this requests
 * more messages for conversation a, starting from the f value of the last entry in l.
 */
package app.conversation

internal class ConversationStateCheck(
    private val viewModel: ConversationViewModel,
    continuation: kotlin.coroutines.Continuation<*>? = null
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = run()

    suspend fun run() {
        viewModel.loadState()
        val currentState = viewModel.state.value
        if (currentState.status != 0) {
            if (viewModel.state.value.status == 2) {
                viewModel.state.value.conversation?.let { conversation ->
                    val timestamp = conversation.l.last().f
                    viewModel.loadMore(LoadMoreMessages(conversation.a, timestamp))
                }
            }
        }
    }
}
