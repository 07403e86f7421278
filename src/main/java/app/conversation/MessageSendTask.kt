package app.conversation

import app.bridge3.ChatAction

internal class MessageSendTask(
    private val viewModel: ConversationScreenViewModel,
    private val action: ChatAction,
    private val conversationId: String
) {
    /**
     * action must be a LoadConversation; any other type fails the cast with ClassCastException.
     */
    suspend fun run(): Any? {
        return viewModel.conversationKit.sendActivity(
            (action as LoadConversation).actionId,
            conversationId
        )
    }
}
