/*
 * Each test builds its own MainActivity and talks to the engine's built-in channels as Dart would.
 * Platform and localization calls go through the call helpers with the JSON method codec. Its
 * decodeEnvelope returns the result or throws FlutterException for an error reply, and the refusal
 * tests catch that exception. The accessibility test sends a standard-codec message instead and
 * inspects the events recorded by Robolectric's AccessibilityManager shadow.
 */
package app.version;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import android.content.pm.ActivityInfo;
import com.ht.iq.MainActivity;
import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.plugin.common.FlutterException;
import io.flutter.plugin.common.JSONMethodCodec;
import io.flutter.plugin.common.MethodCall;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The platform, localization and accessibility channels the engine sets up at start answer through the app's handlers. */
@RunWith(RobolectricTestRunner.class)
public class PlatformChannelTest {
    /**
     * Shorthand for calls on the "flutter/platform" channel.
     */
    private static Object call(DartExecutor messenger, String method, Object arguments) {
        return call(messenger, "flutter/platform", method, arguments);
    }

    /**
     * Reads the reply right after sending, without idling the looper, so it only sees handlers
     * that answer synchronously.
     */
    private static Object call(DartExecutor messenger, String channel, String method, Object arguments) {
        AtomicReference<ByteBuffer> reply = new AtomicReference<>();
        messenger.handleMessageFromDart(channel, JSONMethodCodec.INSTANCE.encodeMethodCall(new MethodCall(method, arguments)), reply::set);
        return JSONMethodCodec.INSTANCE.decodeEnvelope(reply.get());
    }

    @Test
    public void clipboardAndOrientation() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        DartExecutor messenger = activity.getFlutterEngine().getDartExecutor();
        // Arguments stay org.json values because the JSON codec encodes them directly. setData
        // stores the text, and getData with the "text/plain" format returns it under "text".
        call(messenger, "Clipboard.setData", new JSONObject(Collections.singletonMap("text", "copied")));
        assertEquals("copied", ((JSONObject) call(messenger, "Clipboard.getData", "text/plain")).getString("text"));
        // A preference list holding only landscapeLeft is expected to map to
        // SCREEN_ORIENTATION_LANDSCAPE on the activity.
        call(messenger, "SystemChrome.setPreferredOrientations", new JSONArray().put("DeviceOrientation.landscapeLeft"));
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
    }

    @Test
    public void unknownSoundIsRefused() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        try {
            call(activity.getFlutterEngine().getDartExecutor(), "SystemSound.play", "SystemSoundType.beep");
            // Reached only if the call returned normally, which fails the test.
            fail();
        } catch (FlutterException e) {
            assertEquals("No such SoundType: SystemSoundType.beep", e.getMessage());
        }
    }

    @Test
    public void unknownClipboardFormatIsRefused() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        try {
            call(activity.getFlutterEngine().getDartExecutor(), "Clipboard.getData", "image/png");
            fail();
        } catch (FlutterException e) {
            assertEquals("No such clipboard content format: image/png", e.getMessage());
        }
    }

    @Test
    public void localizationReadsStringResources() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        DartExecutor messenger = activity.getFlutterEngine().getDartExecutor();
        // An existing key returns its string resource; the expected text is read from the same
        // resources, so the test does not depend on the text's value.
        assertEquals(activity.getString(com.ht.iq.R.string.app_name), call(messenger, "flutter/localization",
                "Localization.getStringResource", new JSONObject(Collections.singletonMap("key", "app_name"))));
        // An unknown key is answered with a null result, which the JSON codec decodes as
        // JSONObject.NULL rather than Java null.
        assertEquals(JSONObject.NULL, call(messenger, "flutter/localization",
                "Localization.getStringResource", new JSONObject(Collections.singletonMap("key", "no_such_string"))));
    }

    @Test
    public void accessibilityTapIsSentAsClick() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        android.view.accessibility.AccessibilityManager manager = (android.view.accessibility.AccessibilityManager)
                activity.getSystemService(android.content.Context.ACCESSIBILITY_SERVICE);
        org.robolectric.shadows.ShadowAccessibilityManager shadow = org.robolectric.Shadows.shadowOf(manager);
        shadow.setEnabled(true);
        // The accessibility channel takes a plain standard-codec message, a map holding the event
        // type and the target node id, not a method call.
        java.util.Map<String, Object> tap = new java.util.HashMap<>();
        tap.put("type", "tap");
        tap.put("nodeId", 7);
        AtomicReference<ByteBuffer> reply = new AtomicReference<>();
        activity.getFlutterEngine().getDartExecutor().handleMessageFromDart("flutter/accessibility",
                io.flutter.plugin.common.StandardMessageCodec.INSTANCE.encodeMessage(tap), reply::set);
        // Only the most recent event sent through the manager is checked, so any earlier events do
        // not affect the result.
        assertEquals(android.view.accessibility.AccessibilityEvent.TYPE_VIEW_CLICKED,
                shadow.getSentAccessibilityEvents().get(shadow.getSentAccessibilityEvents().size() - 1).getEventType());
    }
}
