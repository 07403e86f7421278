package app.repository

import app.conversation.ConversationViewModel
import app.conversation.SendTypingStop
import androidx.lifecycle.viewModelScope
import app.handlers.ActivityHandler
import app.viewstate.ViewState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

/**
 * The conversation's repository for a screen: on the conversation screen it tracks the user's
 * typing (typingJob is the timer that ends it; start and stop go through store), on the image
 * viewer it holds the image shown.
 */
class ConversationRepository(
    @JvmField val store: ConversationViewModel,
    @JvmField val sendScope: CoroutineScope,
    @JvmField val timerScope: CoroutineScope
) {
    @JvmField var typingJob: Job? = null
    @JvmField var imageUri: String? = null
    @JvmField var color = 0
    @JvmField var handler: ActivityHandler? = null
    @JvmField var viewState: ViewState? = null

    /** The image viewer's repository: the image shown, its background colour and how to leave. */
    constructor(imageUri: String, color: Int, handler: ActivityHandler, viewState: ViewState?, store: ConversationViewModel) :
        this(store, store.viewModelScope, store.viewModelScope) {
        this.imageUri = imageUri
        this.color = color
        this.handler = handler
        this.viewState = viewState
    }

    fun isTyping(): Boolean = typingJob?.isActive == true

    /** The typing timer (TimeoutNotifier) ran out: the user stopped typing. */
    fun onTimeout(conversationId: String) {
        typingJob = null
        k7.z_2.t(sendScope, null, 0, SendTypingStop(this, conversationId, null), 3)
    }

    fun stopTyping(conversationId: String) {
        typingJob?.cancel()
        typingJob = null
        k7.z_2.t(sendScope, null, 0, SendTypingStop(this, conversationId, null), 3)
    }
}
