// Stand-in for the UI engine's method channel under its obfuscated name; b sets the call handler.
package h6;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.MethodCodec;

public class p_2 extends MethodChannel {
    public p_2(BinaryMessenger messenger, String name, MethodCodec codec, Object taskQueue) {
        super(messenger, name, codec, taskQueue);
    }

    public void b(MethodCallHandler handler) {
        setMethodCallHandler(handler);
    }
}
