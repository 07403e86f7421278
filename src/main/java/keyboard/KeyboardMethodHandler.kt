/*
 * Answers method calls on the flutter/keyboard channel. Until the channel has a keyboard manager,
 * every call succeeds with the map held in first. Once a manager is set, only getKeyboardState is
 * served, with the pressed keys of the manager's first responder. Any other method name gets
 * notImplemented.
 */
package keyboard

import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import keys.EmbedderKeyResponder
import keys.KeyResponder
import support.KeyboardManager
import java.util.Collections

/** The keyboard channel's method handler (io.sentry.internal.debugmeta.c_2's tag 13, taken out of the merged class). */
class KeyboardMethodHandler : MethodChannel.MethodCallHandler {

    @JvmField
    val tag: Int

    @JvmField
    var first: Any? = null

    @JvmField
    var second: Any? = null

    constructor(channel: KeyboardChannel) {
        tag = 13
        second = channel
        // It starts as an empty map, so calls made before a manager exists still succeed with an
        // empty state.
        first = HashMap<Any?, Any?>()
    }

    override fun onMethodCall(methodCall: MethodCall, result: MethodChannel.Result) {
        val channel = second as KeyboardChannel
        if ((channel.manager as KeyboardManager?) == null) {
            val state = first as Map<*, *>
            result.success(state)
        } else {
            val method = methodCall.method
            if (method != "getKeyboardState") {
                result.notImplemented()
            } else {
                try {
                    // This assumes responders[0] is an EmbedderKeyResponder. The result is a
                    // read-only view of its pressedKeys, kept in first and returned again by any
                    // call made before a manager exists.
                    first = Collections.unmodifiableMap(
                        (((channel.manager as KeyboardManager).responders as Array<KeyResponder>)[0] as EmbedderKeyResponder)
                            .pressedKeys as Map<Any?, Any?>
                    )
                } catch (state: IllegalStateException) {
                    val message = state.message
                    result.error("error", message, null)
                }
                val state = first as Map<*, *>
                result.success(state)
            }
        }
    }
}
