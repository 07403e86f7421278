package app.conversation

internal class ConversationStateCheck(private val viewModel: ConversationViewModel) {
    suspend fun run() {
        viewModel.loadState()
        val currentState = viewModel.state.value
        // More messages load only when status is 2; any other status, or a null conversation, does
        // nothing.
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
