package app.conversation

import items.MessageItem

/** The form message a form callback is made for. */
class FormMessageHolder(@JvmField val formMessageContainer: MessageItem)
