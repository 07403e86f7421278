package app.conversation

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope
import zendesk.messaging.android.internal.conversationscreen.ConversationActivity
import zendesk.messaging.android.internal.conversationscreen.ConversationScreenRendering

/**
 * Draws every state of the view model on the conversation screen, with the screen's callbacks: ConversationCallbacks
 * (kind 1) binds the screen's rendering to the view model and controller (ConversationActionFactory's send and postback).
 */
class ObserveChatScreenStateTask(private val activity: ConversationActivity, continuation: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val viewModel = activity.viewModel
        val controller = activity.u ?: return
        viewModel.stateFlow.collect { state ->
            val rendering = ConversationCallbacks(state, controller, viewModel, 1).invoke(activity.screenView.h)
            activity.screenView.render(rendering as ConversationScreenRendering)
        }
    }
}

/** Loads the conversation from the messaging client and marks it read. */
class CreateSessionTask(private val activity: ConversationActivity, continuation: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val viewModel = activity.viewModel
        viewModel.fetchState()
        activity.u?.update()
        viewModel.sendActivity()
    }
}

/** Sends a postback (a button of a message) with its text to the current conversation. */
class PendingMessageSender(
    private val controller: ConversationController,
    private val actionId: String,
    private val text: String,
    continuation: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val id = controller.viewModel.currentConversationId() ?: return
        controller.viewModel.conversationKit.sendPostback(id, actionId)
    }
}

/** Hands the picked files to the view model of the screen. */
class ProcessResult(private val list: List<*>, private val controller: ConversationController, continuation: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        MessageListSender(list, controller).invoke(scope)
    }
}
