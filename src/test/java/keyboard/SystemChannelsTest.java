/*
 * Starts the main activity with its Flutter engine under Robolectric and sends method calls to the
 * engine's system channels as if they came from Dart, decoding each reply envelope. It covers the
 * navigation, back gesture, keyboard, process text and platform views channels. It also checks
 * that a key press goes out on the key event channel and then appears in the keyboard state. Order
 * matters: the keyboard state is read empty before any key is pressed, and the Dart side handler
 * must be in place before the key is dispatched.
 */
package keyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import com.ht.iq.MainActivity;
import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.plugin.common.FlutterException;
import io.flutter.plugin.common.JSONMessageCodec;
import io.flutter.plugin.common.JSONMethodCodec;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodCodec;
import io.flutter.plugin.common.StandardMethodCodec;
import android.view.KeyEvent;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONObject;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The system channels the engine sets up at start answer the Dart side's calls. */
@RunWith(RobolectricTestRunner.class)
public class SystemChannelsTest {
    /**
     * Shorthand for a call that carries no arguments.
     */
    private static ByteBuffer call(DartExecutor messenger, String channel, MethodCodec codec, String method) {
        return call(messenger, channel, codec, method, null);
    }

    /**
     * Encodes the call with the given codec and delivers it as a message from Dart; the reply
     * callback stores the raw reply bytes.
     */
    private static ByteBuffer call(DartExecutor messenger, String channel, MethodCodec codec, String method, Object arguments) {
        AtomicReference<ByteBuffer> reply = new AtomicReference<>();
        messenger.handleMessageFromDart(channel, codec.encodeMethodCall(new MethodCall(method, arguments)), reply::set);
        // The reference is read as soon as handleMessageFromDart returns, so only a reply given
        // synchronously is seen; a null reply, or none, comes back as null.
        return reply.get();
    }

    @Test
    public void navigationKeyboardKeyEventsProcessTextAndPlatformViewsAnswer() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        DartExecutor messenger = activity.getFlutterEngine().getDartExecutor();
        StandardMethodCodec standard = StandardMethodCodec.INSTANCE;

        // The navigation channel uses the JSON method codec, so a success with no value decodes to
        // JSONObject.NULL rather than Java null.
        assertEquals(org.json.JSONObject.NULL, JSONMethodCodec.INSTANCE.decodeEnvelope(call(messenger, "flutter/navigation", JSONMethodCodec.INSTANCE, "setInitialRoute")));
        // With the standard codec a success without a value decodes to plain null.
        assertNull(standard.decodeEnvelope(call(messenger, "flutter/backgesture", standard, "startBackGesture")));
        // No key held down yet: the keyboard state is empty.
        assertEquals(Collections.emptyMap(), standard.decodeEnvelope(call(messenger, "flutter/keyboard", standard, "getKeyboardState")));
        // No text actions are available here, so the reply is an empty map.
        assertEquals(Collections.emptyMap(), standard.decodeEnvelope(call(messenger, "flutter/processtext", standard, "ProcessText.queryTextActions")));
        // A method the process text handler does not know gets a null reply, the not-implemented
        // answer, so the raw buffer itself is null.
        assertNull(call(messenger, "flutter/processtext", standard, "ProcessText.other"));
        // A key press goes to the Dart side on flutter/keyevent; the keys held down are the keyboard state.
        List<Object> keyEvents = new ArrayList<>();
        // Stands in for the Dart side: each key message is decoded with the JSON message codec and
        // answered with handled true, so the engine gets a response for the event.
        messenger.setDartSide((channel, message, reply) -> {
            keyEvents.add(JSONMessageCodec.INSTANCE.decodeMessage(message));
            reply.reply(JSONMessageCodec.INSTANCE.encodeMessage(new JSONObject(Collections.singletonMap("handled", true))));
        });
        // The arguments are down time, event time, action, key code, repeat, meta state, device id
        // and scan code, so the key's scan code is 30.
        activity.dispatchKeyEvent(new KeyEvent(0, 0, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A, 0, 0, 0, 30));
        assertEquals("keydown", ((JSONObject) keyEvents.get(0)).optString("type"));
        assertEquals("a", ((JSONObject) keyEvents.get(0)).optString("character"));
        // The held key is reported as scan code 30 mapped to KEYCODE_A, both as Long values; a map
        // with Integer keys or values would not be equal.
        assertEquals(Collections.singletonMap(30L, (long) KeyEvent.KEYCODE_A),
                standard.decodeEnvelope(call(messenger, "flutter/keyboard", standard, "getKeyboardState")));
        // Creating a platform view of an unregistered type replies with an error envelope;
        // decodeEnvelope turns it into a FlutterException, and fail guards against a success
        // reply.
        try {
            standard.decodeEnvelope(call(messenger, "flutter/platform_views", standard, "create", Collections.singletonMap("viewType", "map")));
            fail();
        } catch (FlutterException e) {
            assertEquals("Trying to create a platform view of unregistered type: map", e.getMessage());
        }
    }
}
