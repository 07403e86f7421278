/*
 * Drives the firebase_core plugin through its method channel the way Dart would, inside a
 * Robolectric-built MainActivity. call encodes a method call and hands it to the engine's
 * DartExecutor. It then idles the main looper until the reply arrives and returns the decoded
 * result, or the error's message for an error envelope. The tests cover the data-collection flag,
 * app listing, creating apps from options, deletion, and the error texts for unknown apps and bad
 * options.
 */
package app.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Looper;
import app.firebase.FirebaseAppInstance;
import app.firebase.FirebaseOptions;
import com.ht.iq.MainActivity;
import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.StandardMethodCodec;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class FirebaseCorePluginTest {
    private Object call(DartExecutor messenger, String method, Object args) throws Exception {
        AtomicReference<Object> reply = new AtomicReference<>();
        messenger.handleMessageFromDart("plugins.flutter.io/firebase_core",
                StandardMethodCodec.INSTANCE.encodeMethodCall(new MethodCall(method, args)), reply::set);
        // Up to 500 rounds of looper idling plus a 10 ms sleep, about five seconds, to wait for
        // the plugin's reply.
        for (int i = 0; i < 500 && reply.get() == null; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        try {
            // decodeEnvelope throws on an error envelope, so returning the exception's message
            // lets the tests compare error texts as plain strings.
            return StandardMethodCodec.INSTANCE.decodeEnvelope((java.nio.ByteBuffer) reply.get());
        } catch (RuntimeException e) {
            return e.getMessage();
        }
    }

    @Test
    public void flagsAreSetOnTheAppAndCoreListsIt() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        DartExecutor messenger = activity.getFlutterEngine().getDartExecutor();
        // The app is registered directly, not over the channel, so initializeCore has an app named
        // app1 to list.
        FirebaseAppInstance.create(new FirebaseOptions("1:1:android:1", "key", null, null, "1", null, "p"), activity, "app1");

        // A successful call that has no result decodes to null.
        assertEquals(null, call(messenger, "FirebaseApp#setAutomaticDataCollectionEnabled", Map.of("appName", "app1", "enabled", false)));
        List<?> apps = (List<?>) call(messenger, "Firebase#initializeCore", null);
        Map<?, ?> app = (Map<?, ?>) apps.get(0);
        assertEquals("app1", app.get("name"));
        assertEquals(false, app.get("isAutomaticDataCollectionEnabled"));
        // An unknown app name is refused, and the message lists the names that do exist.
        assertEquals("FirebaseApp with name nope doesn't exist. Available app names: app1",
                call(messenger, "FirebaseApp#setAutomaticResourceManagementEnabled", Map.of("appName", "nope", "enabled", true)));
        // Expects loading options from resources to fail in this test setup.
        assertEquals("Failed to load FirebaseOptions from resource. Check that you have defined values.xml correctly.",
                call(messenger, "Firebase#optionsFromResource", null));
    }

    @Test
    public void appInitializedFromOptionsIsDeleted() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        DartExecutor messenger = activity.getFlutterEngine().getDartExecutor();
        Map<String, Object> options = Map.of("apiKey", "k", "appId", "1:2:android:3", "projectId", "p", "authDomain", "p.example");

        // The plugin answers with the new app's description, whose options echo the map it was
        // given.
        Map<?, ?> app = (Map<?, ?>) call(messenger, "Firebase#initializeApp", Map.of("appName", "secondary", "options", options));
        assertEquals("secondary", app.get("name"));
        assertEquals("p.example", ((Map<?, ?>) app.get("options")).get("authDomain"));
        // The first delete succeeds with no result; the next one finds no app by that name.
        assertEquals(null, call(messenger, "FirebaseApp#delete", Map.of("appName", "secondary")));
        assertTrue(((String) call(messenger, "FirebaseApp#delete", Map.of("appName", "secondary"))).startsWith("FirebaseApp with name secondary doesn't exist."));
        // Options that lack apiKey are refused with this message.
        assertEquals("ApiKey must be set.", call(messenger, "Firebase#initializeApp", Map.of("appName", "third", "options", Map.of("appId", "1:2:android:3"))));
    }
}
