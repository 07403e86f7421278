package app.conversation

import actions.ChatAction

/** The load-more trigger left the screen. */
object ConversationsUnloadAction : ChatAction()
