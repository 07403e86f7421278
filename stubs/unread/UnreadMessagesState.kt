// Stand-in for the UI kit's unread messages banner state.
package unread

data class UnreadMessagesState(val status: Int = 0, val displayText: String? = null, val isClickable: Boolean = false)
