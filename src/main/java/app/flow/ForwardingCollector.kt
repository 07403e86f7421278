package app.flow

import app.state.StateHolder
import kotlinx.coroutines.flow.FlowCollector

/** Collects a flow into a holder (kind 1: each value becomes the holder's value). */
class ForwardingCollector(val kind: Int, val holder: StateHolder) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        holder.value = value
    }
}
