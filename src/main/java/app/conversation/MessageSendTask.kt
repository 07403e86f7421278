package app.conversation

import actions.ChatAction

internal class MessageSendTask(
    private val viewModel: ConversationViewModel,
    private val action: ChatAction,
    private val conversationId: String
) {
    /**
     * action must be a SendActivity; any other type fails the cast with ClassCastException.
     */
    suspend fun run(): Any? {
        return viewModel.conversationKit.sendActivity(
            (action as SendActivity).activityData,
            conversationId
        )
    }
}
