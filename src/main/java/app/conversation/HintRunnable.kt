package app.conversation

/** The request a conversation launch carries (ConversationLaunchTask); nothing creates one. */
class HintRunnable

/** Launches a conversation with a text on the view model's dispatcher (ConversationLaunchTask); nothing starts it. */
suspend fun launchConversation(viewModel: ConversationViewModel, conversationId: String, request: HintRunnable, text: String) {}
