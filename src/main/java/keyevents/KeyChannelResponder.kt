/*
 * Forwards Android key-down and key-up events to a key channel as a map describing the event. The
 * outcome is reported to the given result sink through two nested replies. Any other action is
 * reported as unhandled at once.
 */
package keyevents

import android.view.KeyEvent
import keyboard.KeyEventCallback
import keys.KeyResponder
import replies.KeyReply
import util.KeyCharacterMapper

/** The key events' channel responder (app.delegate.TaggedDelegate's kind 9, taken out of the merged class). */
class KeyChannelResponder : KeyResponder {
    @JvmField
    val kind: Int
    @JvmField
    var target: Any? = null
    @JvmField
    var extra: Any? = null

    constructor(keyChannel: KeyChannel) {
        this.kind = 9
        this.extra = KeyCharacterMapper()
        this.target = keyChannel
    }

    override fun onKeyEvent(event: KeyEvent, resultSink: KeyEventCallback) {
        val action = event.action
        // Action 0 is ACTION_DOWN and 1 is ACTION_UP. Any other action, such as ACTION_MULTIPLE,
        // answers false right away, so the sink's count of pending replies still drops.
        if (action != 0 && action != 1) {
            resultSink.onKeyEventHandled(false)
            return
        }
        val character = (extra as KeyCharacterMapper).map(event.unicodeChar)
        val isKeyUp = action != 0
        val reply = KeyReply(10, resultSink)
        val keyChannel = target as KeyChannel
        val message = HashMap<String, Any>()
        message["type"] = if (isKeyUp) "keyup" else "keydown"
        message["keymap"] = "android"
        message["flags"] = event.flags
        // getUnicodeChar(0) ignores meta keys, while unicodeChar applies them. With Shift held on
        // the A key, plainCodePoint is 97 and codePoint is 65.
        message["plainCodePoint"] = event.getUnicodeChar(0)
        message["codePoint"] = event.unicodeChar
        message["keyCode"] = event.keyCode
        message["scanCode"] = event.scanCode
        message["metaState"] = event.metaState
        message["character"] = character.toString()
        message["source"] = event.source
        message["deviceId"] = event.deviceId
        message["repeatCount"] = event.repeatCount
        // The sink is reached only through these replies: reply holds it, and outerReply holds
        // reply and is sent along with the message.
        val outerReply = KeyReply(12, reply)
        keyChannel.channel.send(message, outerReply)
    }
}
