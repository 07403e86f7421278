package app.flows

import app.permissions.PermissionRequestBlock
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Emits the answers of count permission requests made by block. */
class PermissionFlow(private val count: Int, private val block: PermissionRequestBlock) : Flow<Map<String, Boolean>> {
    override suspend fun collect(collector: FlowCollector<Map<String, Boolean>>) {
        repeat(count) { collector.emit(block.request()) }
    }
}
