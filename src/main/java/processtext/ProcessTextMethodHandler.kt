/*
 * Answers the flutter/processtext channel's calls by passing them on to the handler object in the
 * channel's j field. An IllegalStateException from that handler becomes an error reply with code
 * "error".
 */
package processtext

import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

/** The process-text channel's method handler (app.bridge2.CompositeHandler's kind 29, taken out of the merged class). */
class ProcessTextMethodHandler(@JvmField val kind: Int, @JvmField var target: Any?) : MethodChannel.MethodCallHandler {

    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        val channel = target as ProcessTextChannel
        // Until a handler is set in j, calls return here and get no reply.
        if (channel.j == null) {
            return
        }
        val method = call.method
        val arguments = call.arguments
        // queryTextActions replies with the handler's b() result; any method other than the two
        // named ones is answered as not implemented.
        if (method != "ProcessText.processTextAction") {
            if (method != "ProcessText.queryTextActions") {
                result.notImplemented()
            } else {
                try {
                    val actions = (channel.j as k6.a_2).b()
                    result.success(actions)
                } catch (e: IllegalStateException) {
                    val message = e.message
                    result.error("error", message, null)
                }
            }
        } else {
            try {
                // Arguments come as the list [id, text, readOnly]; the handler's a() gets the
                // result and replies itself.
                val list = arguments as ArrayList<*>
                val id = list[0] as String
                val text = list[1] as String
                val readOnly = list[2] as Boolean
                (channel.j as k6.a_2).a(id, text, readOnly, result)
            } catch (e: IllegalStateException) {
                val message = e.message
                result.error("error", message, null)
            }
        }
    }
}
