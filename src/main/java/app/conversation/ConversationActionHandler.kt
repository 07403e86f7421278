/*
 * Turns one ChatAction into its effect. Message-type actions build a pending Message with a fresh
 * UUID and the current time, then hand it to conversationKit.send. Most view actions rewrite
 * viewModel.state as a copy. Each branch ends in return, so exactly one branch runs per call, and
 * action types that match no branch do nothing. The handler keeps no state of its own: everything
 * it reads or changes lives on the view model, its storage or its conversationKit.
 */
package app.conversation

import actions.ChatAction
import android.view.View
import app.util.toEpochMillis
import java.time.LocalDateTime
import java.util.UUID
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import zendesk.conversationkit.android.model.Author
import zendesk.conversationkit.android.model.Message
import zendesk.conversationkit.android.model.MessageContent
import zendesk.conversationkit.android.model.MessageStatus

internal class ConversationActionHandler(
    private val action: ChatAction,
    private val viewModel: ConversationViewModel
) {
    /**
     * run suspends during conversationKit calls. For SendActivity it also switches to
     * viewModel.dispatcher until the send returns.
     */
    suspend fun run() {
        val conversationKit = viewModel.conversationKit
        when (action) {
            is MessageAction -> {
                val content = MessageContent.Text(action.text)
                // Each message gets a new random id, and the same value fills both the first and
                // the tenth constructor arguments.
                val id = UUID.randomUUID().toString()
                val currentTime = LocalDateTime.now()
                // The double argument holds whole epoch seconds. For example, 1_700_000_123_456 ms
                // truncates to 1_700_000_123 and becomes 1.700000123E9, so the millisecond part is
                // dropped.
                val message = Message(
                    id,
                    Author(),
                    MessageStatus.Pending(),
                    currentTime,
                    currentTime,
                    TimeUnit.MILLISECONDS.toSeconds(currentTime.toEpochMillis()).toDouble(),
                    content,
                    action.metadata,
                    null,
                    id,
                    action.payload
                )
                conversationKit.send(message, action.conversationId)
                // The stored b for this conversation is reset to an empty string only after send
                // has been called. PersistComposerText writes to this same field.
                viewModel.storage.update(action.conversationId) { it.copy(b = "") }
                return
            }
            is SendEvent -> {
                conversationKit.sendEvent(action.type, action.conversationId)
                return
            }
            is SendFormResponse -> {
                val formMessage = action.formMessageContainer.message
                // A failed form message is resent with the new response instead of creating a new one
                if (formMessage.c is MessageStatus.Failed) {
                    val message = formMessage.copy(
                        g = MessageContent.FormResponse(action.formMessageContainer.id, action.fields)
                    )
                    conversationKit.send(message, action.conversationId)
                    return
                }
                // On the non-failed path, the container id is removed from the stored c map before
                // send is called. A send that throws therefore leaves the id already removed.
                viewModel.storage.update(action.conversationId) {
                    it.copy(c = it.c - action.formMessageContainer.id)
                }
                val content = MessageContent.FormResponse(action.formMessageContainer.id, action.fields)
                val id = UUID.randomUUID().toString()
                val currentTime = LocalDateTime.now()
                val message = Message(
                    id,
                    Author(),
                    MessageStatus.Pending(),
                    currentTime,
                    currentTime,
                    TimeUnit.MILLISECONDS.toSeconds(currentTime.toEpochMillis()).toDouble(),
                    content,
                    null,
                    null,
                    id,
                    null
                )
                conversationKit.send(message, action.conversationId)
                return
            }
            is UploadFiles -> {
                // One pending FileUpload message is built per file, each with its own UUID and
                // timestamp; an empty file list sends nothing.
                for (file in action.files) {
                    val content = MessageContent.FileUpload(file.id, file.name, file.size, file.type)
                    val id = UUID.randomUUID().toString()
                    val currentTime = LocalDateTime.now()
                    val message = Message(
                        id,
                        Author(),
                        MessageStatus.Pending(),
                        currentTime,
                        currentTime,
                        TimeUnit.MILLISECONDS.toSeconds(currentTime.toEpochMillis()).toDouble(),
                        content,
                        null,
                        null,
                        id,
                        null
                    )
                    conversationKit.send(message, action.label)
                }
                return
            }
            is ResendFailedMessage -> {
                // The stored failed message is passed to send again unchanged, so it keeps its id
                // and content.
                conversationKit.send(action.failedMessageContainer.message, action.conversationId)
                return
            }
            is ConversationsRetryAction -> {
                conversationKit.retry()
                return
            }
            is ShowView -> {
                // MutableStateFlow.update retries the copy if state changes concurrently, so
                // fields set meanwhile by other callers are kept.
                viewModel.state.update { it.copy(visibility = View.VISIBLE) }
                return
            }
            is HideView -> {
                viewModel.state.update { it.copy(visibility = View.GONE) }
                return
            }
            is Collapse -> {
                viewModel.state.update { it.copy(isExpanded = false) }
                return
            }
            is Expand -> {
                viewModel.state.update { it.copy(isExpanded = true) }
                return
            }
            is LoadMoreMessages -> {
                viewModel.loadMore(action)
                return
            }
            is ConversationsOpenAction -> {
                viewModel.setOpen(true)
                return
            }
            is ConversationsCloseAction -> {
                // Closing replaces the whole state with initialState() instead of copying it, so
                // every field takes its initial value at once.
                viewModel.state.value = viewModel.initialState()
                return
            }
            is SendActivity -> {
                // LOADING is recorded before the switch to the dispatcher, so it is already set
                // while MessageSendTask runs.
                viewModel.updateLoadState(action.conversationId, LoadState.LOADING, null)
                withContext(viewModel.dispatcher) {
                    MessageSendTask(viewModel, action, action.conversationId).run()
                }
                return
            }
            is PersistComposerText -> {
                // This is a read, copy and write: the stored record keeps all its other fields,
                // and only b takes the composer text.
                val persistence = viewModel.storage.read(action.conversationId).copy(b = action.composerText)
                viewModel.storage.write(persistence)
                return
            }
            is ClearError -> {
                viewModel.state.update { it.copy(error = null) }
                return
            }
            else -> return
        }
    }
}
