/*
 * Handles messages from the Flutter accessibility channel: each message is a map whose type picks
 * an action and whose data or nodeId carries its argument. Tooltip and announce pass their message
 * text to the accessibility bridge reached through the channel's k handler. Tap, focus and
 * longPress pass a node id to it. Every message, handled or not, gets a null reply.
 */
package app.bridge2

import android.os.Build
import android.util.Log
import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.view.AccessibilityBridge

/**
 * The accessibility channel's message handler (flutter/accessibility: tooltip, announce, tap, focus,
 * long press), taken out of the merged CompositeHandler; [target] is the channel, whose k is the
 * accessibility bridge's handler once the engine's view has one.
 */
class AccessibilityMessageHandler(@JvmField val target: Any?) : BasicMessageChannel.MessageHandler<Any> {
    override fun onMessage(message: Any?, reply: BasicMessageChannel.Reply<Any>) {
        val channel = target as g6.a_2
        // Until the channel has a k handler there is nothing to deliver to, so the message is
        // acknowledged with null and dropped.
        if (channel.k == null) {
            reply.reply(null)
            return
        }
        // The message must be a HashMap with a String type, or these casts throw. data may be
        // absent.
        val map = message as HashMap<*, *>
        val type = map["type"] as String
        val data = map["data"] as HashMap<*, *>?
        when (type) {
            "tooltip" -> {
                // data!! throws when a tooltip arrives without data. A null message text is
                // ignored.
                val text = data!!["message"] as String?
                if (text != null) {
                    val handler = channel.k as io.flutter.view.a_2
                    // Only below API 28 is the tooltip text put into an event and sent. On API 28
                    // and above the tooltip is dropped.
                    if (Build.VERSION.SDK_INT < 28) {
                        val bridge = handler.a as AccessibilityBridge
                        val event = bridge.d(0, 32)
                        event.text.add(text)
                        bridge.h(event)
                    }
                }
            }
            "announce" -> {
                val text = data!!["message"] as String?
                if (text != null) {
                    val handler = channel.k as io.flutter.view.a_2
                    // From API 36 a warning is logged first, but the text is still announced.
                    if (Build.VERSION.SDK_INT >= 36) {
                        Log.w(
                            "AccessibilityBridge",
                            "Using AnnounceSemanticsEvent for accessibility is deprecated on Android. Migrate to using semantic properties for a more robust and accessible user experience.\nFlutter: If you are unsure why you are seeing this bug, it might be because you are using a widget that calls this method. See https://github.com/flutter/flutter/issues/165510 for more details.\nAndroid documentation: https://developer.android.com/reference/android/view/View#announceForAccessibility(java.lang.CharSequence)"
                        )
                    }
                    (handler.a as AccessibilityBridge).a.announceForAccessibility(text)
                }
            }
            "tap" -> {
                // A missing nodeId skips the action. Tap, focus and longPress differ only in the
                // code passed with the id.
                val nodeId = map["nodeId"] as Int?
                if (nodeId != null) {
                    val handler = channel.k as io.flutter.view.a_2
                    (handler.a as AccessibilityBridge).g(nodeId, 1)
                }
            }
            "focus" -> {
                val nodeId = map["nodeId"] as Int?
                if (nodeId != null) {
                    val handler = channel.k as io.flutter.view.a_2
                    (handler.a as AccessibilityBridge).g(nodeId, 8)
                }
            }
            "longPress" -> {
                val nodeId = map["nodeId"] as Int?
                if (nodeId != null) {
                    val handler = channel.k as io.flutter.view.a_2
                    (handler.a as AccessibilityBridge).g(nodeId, 2)
                }
            }
            else -> {}
        }
        // Unknown types also reach this line, so the Dart side always receives a reply.
        reply.reply(null)
    }
}
