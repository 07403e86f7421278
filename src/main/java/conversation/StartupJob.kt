/*
 * Links the processor back to the client, then collects the connection-status flow for the
 * coroutine's whole life. Each status is passed on as a one-element ConnectionStatusChanged event
 * list.
 */
package conversation

import app.conversation2.ConnectionStatus
import app.conversation2.ConversationEvent
import client.ClientComponents
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow

/** Runs for the client's life: tells the listeners each connection status. */
class StartupJob(private val client: ClientComponents, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Set before collecting, so dispatchEvents already has the client when the first status
        // arrives.
        client.processor.client = client
        // collect on a StateFlow never completes, so invoke ends only by cancellation.
        @Suppress("UNCHECKED_CAST")
        (client.timeProvider as MutableStateFlow<ConnectionStatus>).collect { status ->
            client.processor.dispatchEvents(listOf(ConversationEvent.ConnectionStatusChanged(status)))
        }
    }
}
