package conversationslist

import app.conversation2.ScreenEvent
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Hands one screen event to the list model's event handler, with the state read when it arrived. */
internal class ConversationsListEventTask(
    private val event: ScreenEvent,
    private val viewModel: ConversationsListViewModel,
    private val state: ConversationsListScreenState,
    continuation: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        ConversationEventHandler(event, viewModel, state).handleEvent()
    }
}
