// Adapter: a flow's terminal collect under its obfuscated name (a = collect).
package n7

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class B_2<T>(private val flow: Flow<T>) {
    suspend fun a(collector: FlowCollector<T>) = flow.collect(collector)
}
