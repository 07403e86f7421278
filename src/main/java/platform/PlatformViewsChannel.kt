/*
 * Opens the flutter/platform_views method channel on the messenger with the standard method codec,
 * and routes its calls to a CallHandler of kind 24 that holds this object.
 */
package platform

import handlers.CallHandler
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.StandardMethodCodec

/** The platform views channel (app.delegate.TaggedDelegate's kind 15, taken out of the merged class). */
class PlatformViewsChannel {

    @JvmField
    val kind: Int

    @JvmField
    var target: Any? = null

    @JvmField
    var extra: Any? = null

    constructor(messenger: BinaryMessenger) {
        this.kind = 15
        val handler = CallHandler(24, this)
        val channel = MethodChannel(messenger, "flutter/platform_views", StandardMethodCodec.INSTANCE, null)
        // target keeps the channel itself; extra is not set here.
        target = channel
        channel.setMethodCallHandler(handler)
    }
}
