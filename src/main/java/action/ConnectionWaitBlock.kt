package action

import app.conversation2.ConnectionStatus
import connection.Connection
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

/**
 * The flow block a send waits on before it goes out: emits the realtime connection's status, checked
 * every 100 ms, and ends once the connection is no longer down.
 */
class ConnectionWaitBlock(private val connection: Connection, completion: Continuation<*>?) :
    Function2<FlowCollector<ConnectionStatus>, Continuation<Unit>, Any?> {

    private suspend fun emitUntilConnected(collector: FlowCollector<ConnectionStatus>) {
        while (true) {
            val status = connection.status
            collector.emit(status)
            if (status != ConnectionStatus.DISCONNECTED) return
            delay(100)
        }
    }

    override fun invoke(collector: FlowCollector<ConnectionStatus>, completion: Continuation<Unit>): Any? =
        suspend { emitUntilConnected(collector) }.startCoroutineUninterceptedOrReturn(completion)
}
