package app.conversation

import app.conversation.ui.UriHandler
import items.MessageItem
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope
import zendesk.messaging.android.internal.conversationscreen.ConversationActivity
import zendesk.messaging.android.internal.conversationscreen.ConversationScreenRendering

/** Draws every state of the view model on the conversation screen, with the screen's callbacks. */
class ObserveChatScreenStateTask(private val activity: ConversationActivity, continuation: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val viewModel = activity.viewModel
        val controller = activity.u ?: return
        viewModel.stateFlow.collect { state ->
            val id = state.conversation?.a
            activity.screenView.render(
                ConversationScreenRendering(
                    state = state,
                    onSendButtonClicked = { text ->
                        if (id != null) {
                            if (controller.repository.isTyping()) controller.repository.stopTyping(id)
                            viewModel.dispatch(MessageAction(text, null, id, null))
                        }
                    },
                    onAttachButtonClicked = { activity.attach(state.cameraSupported && !state.gallerySupported) },
                    onTyping = { ConversationLoader(id, controller).invoke() },
                    onTextChanges = { text -> if (id != null) viewModel.dispatch(PersistComposerText(id, text)) },
                    onLoadMoreMessages = { before -> if (id != null) viewModel.dispatch(LoadMoreMessages(id, before)) },
                    onRetryClicked = { viewModel.dispatch(ConversationsRetryAction.INSTANCE) },
                    onFailedMessageClicked = { item -> if (id != null) viewModel.dispatch(ResendFailedMessage(item as MessageItem, id)) },
                    // A quick reply is sent as its text with its metadata and payload.
                    onReplyActionSelected = { reply -> if (id != null) viewModel.dispatch(MessageAction(reply.c, reply.i, id, reply.h)) },
                    // As ConversationActionFactory's postback kind: launched on the controller's scope.
                    onSendPostbackMessage = { actionId, text -> controller.scope.launch { PendingMessageSender(controller, actionId, text, null).invoke(this) } },
                    onFormCompleted = { fields, item -> if (id != null) viewModel.dispatch(SendFormResponse(fields, item, id)) },
                    onFormDisplayedFieldsChanged = { update, formId ->
                        if (id != null) viewModel.viewModelScope.launch { FormDraftSaver(viewModel, id, formId, update).invoke(this) }
                    },
                    // A text message's link goes through the text cell's UriHandler (mode 1: source 1).
                    uriHandler = { source, uri -> if (source == 1) UriHandler(controller.uriHandler, 1).invoke(uri) else controller.uriHandler.handleUri(source, uri) }
                )
            )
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
