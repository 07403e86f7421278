package keyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import com.ht.iq.MainActivity;
import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.plugin.common.FlutterException;
import io.flutter.plugin.common.JSONMethodCodec;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodCodec;
import io.flutter.plugin.common.StandardMethodCodec;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The system channels the engine sets up at start answer the Dart side's calls. */
@RunWith(RobolectricTestRunner.class)
public class SystemChannelsTest {
    private static ByteBuffer call(DartExecutor messenger, String channel, MethodCodec codec, String method) {
        return call(messenger, channel, codec, method, null);
    }

    private static ByteBuffer call(DartExecutor messenger, String channel, MethodCodec codec, String method, Object arguments) {
        AtomicReference<ByteBuffer> reply = new AtomicReference<>();
        messenger.handleMessageFromDart(channel, codec.encodeMethodCall(new MethodCall(method, arguments)), reply::set);
        return reply.get();
    }

    @Test
    public void navigationKeyboardProcessTextAndPlatformViewsAnswer() {
        DartExecutor messenger = Robolectric.buildActivity(MainActivity.class).setup().get().getFlutterEngine().getDartExecutor();
        StandardMethodCodec standard = StandardMethodCodec.INSTANCE;

        assertEquals(org.json.JSONObject.NULL, JSONMethodCodec.INSTANCE.decodeEnvelope(call(messenger, "flutter/navigation", JSONMethodCodec.INSTANCE, "setInitialRoute")));
        // No keyboard manager: the stored state (at first empty) answers any method.
        assertEquals(Collections.emptyMap(), standard.decodeEnvelope(call(messenger, "flutter/keyboard", standard, "getKeyboardState")));
        assertEquals(Collections.emptyMap(), standard.decodeEnvelope(call(messenger, "flutter/processtext", standard, "ProcessText.queryTextActions")));
        assertNull(call(messenger, "flutter/processtext", standard, "ProcessText.other"));
        try {
            standard.decodeEnvelope(call(messenger, "flutter/platform_views", standard, "create", Collections.singletonMap("viewType", "map")));
            fail();
        } catch (FlutterException e) {
            assertEquals("Trying to create a platform view of unregistered type: map", e.getMessage());
        }
    }
}
