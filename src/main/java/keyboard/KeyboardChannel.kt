package keyboard

import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.StandardMethodCodec

/** The keyboard channel (CompositeHandler's kind 27, taken out of the merged class); [manager] is the engine's keyboard manager once one is set. */
class KeyboardChannel {

    @JvmField
    val kind: Int

    @JvmField
    var manager: Any? = null

    /**
     * The keyboard channel is reached only through the handler built with this.
     */
    constructor(messenger: BinaryMessenger) {
        this.kind = 27
        val handler = KeyboardMethodHandler(this)
        MethodChannel(messenger, "flutter/keyboard", StandardMethodCodec.INSTANCE, null).setMethodCallHandler(handler)
    }
}
