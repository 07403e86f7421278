package app.stream

import app.flow.ForwardingCollector
import app.state.StateHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

// Coroutine body that forwards every value of the flow to the holder.
fun collectFlow(flow: Flow<*>, holder: StateHolder): suspend CoroutineScope.() -> Unit = {
    flow.collect(ForwardingCollector(1, holder))
}
