package app.notifications

/** The conversations whose screens are open; their messages raise no notification. */
class ConversationTracker {
    companion object {
        @JvmField val activeConversations: MutableSet<String> = LinkedHashSet()

        @JvmStatic
        fun isTracked(conversationId: String?): Boolean = conversationId != null && conversationId in activeConversations
    }
}
