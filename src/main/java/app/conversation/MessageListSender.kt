/*
 * Wraps the item list with the current conversation id in a ConversationEvent and posts it to the
 * view model.
 */
package app.conversation

import kotlinx.coroutines.CoroutineScope

internal class MessageListSender(
    private val itemList: List<Any?>,
    private val controller: ConversationController,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The id is read on each invocation, not at construction.
        val conversationId = controller.viewModel.currentConversationId()
        val conversationEvent =
            ConversationEvent(conversationId, itemList)
        controller.viewModel
            .post(conversationEvent)
    }
}
