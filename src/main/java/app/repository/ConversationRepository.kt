package app.repository

import app.conversation.ConversationViewModel
import app.conversation.SendTypingStop
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

/**
 * Tracks the user's typing on the conversation screen: typingJob is the timer that ends it, and
 * the start and stop activities go through store.
 */
class ConversationRepository(
    @JvmField val store: ConversationViewModel,
    @JvmField val sendScope: CoroutineScope,
    @JvmField val timerScope: CoroutineScope
) {
    @JvmField var typingJob: Job? = null

    fun isTyping(): Boolean = typingJob?.isActive == true

    fun stopTyping(conversationId: String) {
        typingJob?.cancel()
        typingJob = null
        k7.z_2.t(sendScope, null, 0, SendTypingStop(this, conversationId, null), 3)
    }
}
