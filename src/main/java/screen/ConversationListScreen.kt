package screen

import conversationslist.ConversationsListScreenState

/** The conversations-list view: draws each state the model publishes. */
fun interface ConversationListScreen {
    fun render(state: ConversationsListScreenState)
}
