/*
 * Opens the flutter/navigation method channel on a Dart executor with the JSON codec and keeps it
 * in target.
 */
package app.bridge2

import io.flutter.embedding.engine.dart.DartExecutor
import io.flutter.plugin.common.JSONMethodCodec
import io.flutter.plugin.common.MethodChannel

/** The navigation channel (CompositeHandler's kind 28, taken out of the merged class). */
class NavigationChannel {

    @JvmField
    val kind: Int

    @JvmField
    var target: Any? = null

    constructor(dartExecutor: DartExecutor) {
        this.kind = 28
        // The handler is created before the channel and is registered once the channel is stored.
        val handler = E1.h_2(17)
        val channel = MethodChannel(dartExecutor, "flutter/navigation", JSONMethodCodec.INSTANCE, null)
        target = channel
        channel.setMethodCallHandler(handler)
    }
}
