/*
 * Handles one screen event from the conversation kit against the state snapshot taken when the
 * event arrived, and writes the outcome into the view model's state holder.
 * ConversationsListViewModel creates one handler per event and runs handleEvent in its own
 * coroutine. Both message branches go through repository.sendMessage and merge only the returned
 * conversations, while the connection, selection, open and read branches replace the whole state.
 * A realtime reconnect may also start a reload, sharing the view model's conversationsJob so that
 * reloads do not overlap.
 */
package conversationslist

import androidx.lifecycle.viewModelScope
import app.conversation2.ConnectionChangedEvent
import app.conversation2.ConnectionStatus
import app.conversation2.ConversationOpenedEvent
import app.conversation2.ConversationReadEvent
import app.conversation2.ConversationSelectedEvent
import app.conversation2.MessageEventWithText
import app.conversation2.ScreenEvent
import app.conversation2.SendMessageEvent
import model.ConversationEventType
import kotlinx.coroutines.launch

/**
 * screenState is read once, when the handling coroutine starts. Writes made later by other
 * handlers are not visible through it.
 */
internal class ConversationEventHandler(
    private val event: ScreenEvent,
    private val viewModel: ConversationsListViewModel,
    private val screenState: ConversationsListScreenState
) {

    /**
     * The branches that don't suspend build the new state from the screenState snapshot and assign
     * it whole. A message's branches suspend while the conversation loads, so they take only the
     * conversations from their result and keep the rest of the holder's current state.
     */
    suspend fun handleEvent() {
        val target = viewModel.screenStateHolder
        when (event) {
            is SendMessageEvent -> {
                val settings = event.conversationId
                val text = event.message
                val sendMessageResult = viewModel.repository.sendMessage(
                    conversationId = settings,
                    message = text,
                    currentState = screenState,
                    sendState = true
                )
                // The identity check skips the write when the repository returns the very snapshot
                // it was given, so an unchanged result does not disturb the holder.
                if (sendMessageResult !== screenState) target.value = target.value.withConversations(sendMessageResult.conversations)
            }

            is MessageEventWithText -> {
                val settings = event.conversationId
                val text = event.message
                val currentUser = viewModel.conversationKit.currentUser()
                // This is false when no user is signed in. Otherwise it is true only when the
                // message's b.a differs from currentUser.a, and that flag is passed as
                // isRetryMessage.
                val incoming = currentUser != null && text.b.a != currentUser.a
                val result = viewModel.repository.sendMessage(
                    conversationId = settings,
                    message = text,
                    currentState = screenState,
                    isRetryMessage = incoming
                )
                if (result !== screenState) target.value = target.value.withConversations(result.conversations)
            }

            is ConnectionChangedEvent -> {
                val newState = screenState.copy(connectionStatus = event.connectionStatus)
                // The new connection status is published before the reload decision, so the screen
                // shows it even when no reload follows.
                target.value = newState
                if (event.connectionStatus == ConnectionStatus.CONNECTED_REALTIME) {
                    val status = newState.status
                    // No reload starts while a load is already marked LOADING or after the entry
                    // point failed. For example, reconnecting while the status is SUCCESS launches
                    // a reload, but reconnecting while it is LOADING does not.
                    if (status != ConversationsListLoadState.LOADING &&
                        status != ConversationsListLoadState.FAILED_ENTRY_POINT
                    ) {
                        // Start a new reload only when no earlier one is still running
                        val job = viewModel.conversationsJob
                        if (job == null || job.isCompleted) {
                            viewModel.conversationsJob = viewModel.viewModelScope.launch {
                                viewModel.loadConversations(viewModel.conversationKit.currentUser())
                            }
                        }
                    }
                }
            }

            is ConversationSelectedEvent -> {
                // The snapshot's own conversation list is passed as the list to upsert into.
                target.value = viewModel.repository.upsertConversation(event.conversation, screenState, screenState.conversations)
            }

            is ConversationOpenedEvent -> {
                target.value = viewModel.repository.markRead(event.conversationId, screenState)
            }

            is ConversationReadEvent -> {
                val conversationEvent = event.conversationEvent
                // Conversation events of any other type are ignored and leave the state unchanged.
                if (conversationEvent.type == ConversationEventType.CONVERSATION_READ) {
                    target.value = viewModel.repository.markRead(conversationEvent.conversationId, screenState)
                }
            }

            else -> Unit
        }
    }
}
