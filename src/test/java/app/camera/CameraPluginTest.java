/*
 * Sends a setExposureOffset message straight into the Flutter engine of a MainActivity built with
 * Robolectric, with no camera open. It then checks that the reply decodes to the error list of
 * code, message and null details.
 */
package app.camera;

import static org.junit.Assert.assertEquals;

import com.ht.iq.MainActivity;
import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.plugin.common.StandardMessageCodec;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicReference;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CameraPluginTest {
    @Test
    public void exposureOffsetWithNoOpenCameraIsRefused() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        DartExecutor messenger = activity.getFlutterEngine().getDartExecutor();
        AtomicReference<ByteBuffer> reply = new AtomicReference<>();
        // The message is handled as if it came from Dart. Its argument list holds the single
        // offset 0.5, and the reply callback keeps the encoded answer for decoding.
        messenger.handleMessageFromDart("dev.flutter.pigeon.camera_android.CameraApi.setExposureOffset",
                StandardMessageCodec.INSTANCE.encodeMessage(Arrays.asList(0.5)), reply::set);
        assertEquals(Arrays.asList("setExposureOffsetFailed", "Could not set exposure offset.", null),
                StandardMessageCodec.INSTANCE.decodeMessage(reply.get()));
    }
}
