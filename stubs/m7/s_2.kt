// Adapter: kotlinx.coroutines channel calls whose JVM names Java cannot write (trySend, tryReceive),
// under the obfuscated names the code uses (n = trySend, m = tryReceive's element or null).
package m7

import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.SendChannel

object s_2 {
    @JvmStatic
    fun n(channel: SendChannel<Any?>, element: Any?) {
        channel.trySend(element)
    }

    @JvmStatic
    fun m(channel: ReceiveChannel<Any?>): Any? = channel.tryReceive().getOrNull()
}
