/*
 * Exercises the face SDK plug-in from the Dart side of the Flutter engine that MainActivity hosts
 * under Robolectric. Before each test, the "face.api.url" property is pointed at a freshly started
 * FaceApiServer and a new activity is built. Most tests send method calls on the "face_sdk"
 * channel through the call helper, which encodes them with the standard method codec and pumps the
 * main looper until a reply arrives. Messages the plug-in pushes back toward Dart are decoded and
 * collected in events. The capture screens and the upload task are also driven directly, and their
 * outcomes are read from listeners placed on the FaceSdkManager singleton.
 */
package app.customization;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import androidx.constraintlayout.widget.ConstraintLayout;
import app.bridge.MethodChannelWrapper;
import app.callbacks.VideoEncoderCallback;
import app.liveness.LivenessVideoSession;
import app.liveness.LivenessVideoUploadTask;
import app.facesdk.FaceSdkManager;
import app.http.HttpTransport;
import app.settings.ExtendedSettingsBuilder;
import app.settings.SettingsBuilder;
import app.settings.SizedSettings;
import com.ralnevio.facesdk.FaceCaptureActivity;
import com.ralnevio.facesdk.LivenessCaptureActivity;
import com.ht.iq.MainActivity;
import com.ralnevio.common.customization.CustomizationViewBuilder;
import faceapi.FaceApiServer;
import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.StandardMethodCodec;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;
import json.JsonObject;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** The face SDK's jobs, driven through its plug-in channel as the Dart side would. */
@RunWith(RobolectricTestRunner.class)
public class FaceSdkPluginTest {
    /**
     * Base64 image text sent in both slots of matchFaces and alone to detectFaces; the service's
     * answers for it are fixed by the asserts below.
     */
    private static final String PNG = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8DwHwAFBQIAX8jx0gAAAABJRU5ErkJggg==";
    private MainActivity activity;
    private DartExecutor messenger;
    /**
     * Arguments of each method call the plug-in sends toward Dart, kept in arrival order as their
     * String.valueOf text; only the upload test reads it.
     */
    private final List<String> events = new ArrayList<>();

    @Before
    public void start() throws Exception {
        // Runs before every test, so each test talks to a server started for it; the upload test
        // reads the URL back through the same property.
        System.setProperty("face.api.url", new FaceApiServer().start());
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Robolectric gives the device no ANDROID_ID, so a fixed one is written before any call
        // can read it.
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "0123456789abcdef");
        messenger = activity.getFlutterEngine().getDartExecutor();
        // Each message sent toward Dart is decoded as a standard-codec method call and only its
        // arguments are kept; the reply is never answered.
        messenger.setDartSide((channel, message, reply) -> events.add(String.valueOf(StandardMethodCodec.INSTANCE.decodeMethodCall(message).arguments)));
    }

    /**
     * Sends one call on "face_sdk" and returns the decoded reply envelope as text, or null if none
     * came within about 5 seconds. The main looper is idled every 10 ms so that replies posted to
     * it are delivered. An error envelope makes decodeEnvelope throw FlutterException inside the
     * reply callback, and that exception propagates out of call; the ClassCastException test
     * relies on this.
     */
    private String call(String method, Map<String, Object> args) throws Exception {
        AtomicReference<String> result = new AtomicReference<>();
        messenger.handleMessageFromDart("face_sdk", StandardMethodCodec.INSTANCE.encodeMethodCall(new MethodCall(method, args)),
                reply -> result.set(String.valueOf(StandardMethodCodec.INSTANCE.decodeEnvelope(reply))));
        for (long end = System.currentTimeMillis() + 5000; result.get() == null && System.currentTimeMillis() < end; Thread.sleep(10)) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }
        return result.get();
    }

    @Test
    public void initIsRefusedByTheLicenceCheck() throws Exception {
        // Without a valid licence, initialize still answers with a normal result that holds
        // success false and the error text, not with an error envelope.
        JSONObject init = new JSONObject(call("initialize", Map.of("license", "bGljZW5jZQ==")));
        assertEquals(false, init.get("success"));
        assertEquals("License is not valid", init.get("error"));
    }

    @Test
    public void faceCaptureWaitsForInitAndItsScreenEndsWithoutACamera() throws Exception {
        // Before a successful initialize, the start call is answered with a not-initialized
        // message, so the screen is then launched directly instead.
        assertTrue(call("startFaceCapture", Map.of()).contains("FaceSDK Core is not initialized"));
        List<String> errors = new ArrayList<>();
        // The screen reports its failure through the manager's faceCallback, so the listener must
        // be in place before the activity is built; here only onError carries the message.
        FaceSdkManager.getInstance().faceCallback = new ResultListener() {
            public void onResult(boolean success, app.liveness.FaceException error) {}
            public void onError(io.sentry.TaggedHolder response) { errors.add(((Exception) response.i).getMessage()); }
            public void onComplete(results.CompletionResult completion) {}
            public void onDetection(app.delegate.ImageRenderingBuilder result) {}
        };
        // Robolectric offers no camera, so the screen ends during setup and the error reaches the
        // listener before setup returns.
        Intent intent = new Intent().putExtra("configuration", new SizedSettings(new SettingsBuilder()));
        Robolectric.buildActivity(FaceCaptureActivity.class, intent).setup();
        assertEquals(List.of("Device has no available camera."), errors);
    }

    @Test
    public void livenessWaitsForInitAndItsScreenEndsWithoutACamera() throws Exception {
        assertTrue(call("startLiveness", Map.of()).contains("FaceSDK Core is not initialized"));
        List<String> errors = new ArrayList<>();
        // Unlike face capture, liveness reports the missing camera through onComplete, as the
        // exception held by the completion.
        FaceSdkManager.getInstance().livenessCallback = new ResultListener() {
            public void onResult(boolean success, app.liveness.FaceException error) {}
            public void onError(io.sentry.TaggedHolder response) {}
            public void onComplete(results.CompletionResult completion) { errors.add(((Exception) completion.exception).getMessage()); }
            public void onDetection(app.delegate.ImageRenderingBuilder result) {}
        };
        Intent intent = new Intent().putExtra("configuration", new ExtendedSettingsBuilder().build());
        Robolectric.buildActivity(LivenessCaptureActivity.class, intent).setup();
        assertEquals(List.of("Device has no available camera."), errors);
    }

    @Test
    public void livenessVideoIsUploaded() throws Exception {
        // Three bytes are enough, because the test checks only the reported transaction and that
        // the file is deleted, not the file's contents.
        File video = File.createTempFile("liveness", ".mp4");
        Files.write(video.toPath(), new byte[] {1, 2, 3});
        // The wrapper is wired by hand with the server URL set in start, an HttpTransport and a
        // VideoEncoderCallback, so no method call is needed to configure it.
        MethodChannelWrapper channel = new MethodChannelWrapper();
        channel.baseUrl = System.getProperty("face.api.url");
        channel.utils = new HttpTransport(23);
        channel.callback = new VideoEncoderCallback();
        // run() executes on the test thread; the idle that follows delivers the result message,
        // which is the first entry in events and carries transaction "t1".
        new LivenessVideoUploadTask(new LivenessVideoSession(channel), video, 0, false, "t1", null, 0).run();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals("{\"transactionId\":\"t1\",\"success\":true}", events.get(0));
        // After a successful upload, the local video file no longer exists.
        assertTrue(!video.exists());
    }

    @Test
    public void facesAreMatchedAndDetectedByTheService() throws Exception {
        Map<String, Object> image = Map.of("image", PNG, "imageType", 0);
        // Two copies of the same image give two detections and an empty results array, as the
        // server answers them.
        JSONObject match = new JSONObject(call("matchFaces", Map.of("images", List.of(image, image))));
        assertEquals(2, match.getInt("detections"));
        assertEquals(0, match.getJSONArray("results").length());
        assertEquals(0, new JSONObject(call("detectFaces", Map.of("image", PNG))).getInt("detections"));
    }

    @Test
    public void personsAndGroupsAreKept() throws Exception {
        // personDatabase picks its operation by the numeric type. This test creates a group (12),
        // creates a person in that group (2), reads the person (1), lists the group's items (11),
        // renames the person (3) and reads the first page of 10 (0).
        String group = new JSONObject(call("personDatabase", Map.of("type", 12, "body", "{\"name\":\"staff\"}"))).getString("id");
        String person = new JSONObject(call("personDatabase", Map.of("type", 2, "body", "{\"name\":\"Ann\",\"groups\":[\"" + group + "\"]}"))).getString("id");
        assertEquals("Ann", new JSONObject(call("personDatabase", Map.of("type", 1, "id", person))).getString("name"));
        assertEquals(1, new JSONObject(call("personDatabase", Map.of("type", 11, "id", group))).getJSONArray("items").length());
        // The update's reply is ignored; the page read after it proves that the new name was
        // stored.
        call("personDatabase", Map.of("type", 3, "id", person, "body", "{\"name\":\"Anna\"}"));
        JSONObject page = new JSONObject(call("personDatabase", Map.of("type", 0, "page", 1, "size", 10)));
        assertEquals("Anna", page.getJSONArray("items").getJSONObject(0).getString("name"));
    }

    @Test
    public void personRequestThatCannotBeMadeIsAnsweredWithItsError() {
        // Here the body is passed as a map instead of a JSON string. The reply is an error
        // envelope with code "face_service" whose message starts with the ClassCastException's
        // class name.
        io.flutter.plugin.common.FlutterException error = org.junit.Assert.assertThrows(io.flutter.plugin.common.FlutterException.class,
                () -> call("personDatabase", Map.of("type", 2, "body", Map.of("name", "Cy"))));
        assertEquals("face_service", error.code);
        assertTrue(error.getMessage().startsWith("java.lang.ClassCastException"));
    }

    @Test
    public void customizationLayerBuildsItsViews() {
        // The customization JSON lists a label and a button; each becomes one child of the layer
        // in that order, and the button keeps its tag 7.
        ConstraintLayout layer = new ConstraintLayout(activity);
        CustomizationViewBuilder.applyCustomization(layer, null,
                new JsonObject("{\"objects\":[{\"label\":{\"text\":\"Hello\"}},{\"button\":{\"tag\":7,\"title\":\"Go\"}}]}"), null);
        assertEquals(2, layer.getChildCount());
        assertEquals(7, layer.getChildAt(1).getTag());
    }
}
