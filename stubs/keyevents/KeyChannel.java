// Stand-in for the UI engine's key event channel under the name the code uses: the JSON message channel
// flutter/keyevent on which key events go to the Dart side, which answers whether it handled each.
package keyevents;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.JSONMessageCodec;

public final class KeyChannel {
    public final BasicMessageChannel<Object> channel;

    public KeyChannel(BinaryMessenger messenger) {
        channel = new BasicMessageChannel<>(messenger, "flutter/keyevent", JSONMessageCodec.INSTANCE);
    }
}
