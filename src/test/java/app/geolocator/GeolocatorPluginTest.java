/*
 * Checks that the geolocator plug-in's isLocationServiceEnabled answer follows the location
 * setting reported by Robolectric's LocationManager shadow. The method is called over its channel
 * from the Dart side of MainActivity's engine.
 */
package app.geolocator;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.location.LocationManager;
import com.ht.iq.MainActivity;
import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.StandardMethodCodec;
import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicReference;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class GeolocatorPluginTest {
    /**
     * Sends the call with no arguments and reads the reply as soon as handleMessageFromDart
     * returns, without idling the looper, so it relies on the handler answering synchronously.
     */
    private Object isLocationServiceEnabled(DartExecutor messenger) {
        AtomicReference<ByteBuffer> reply = new AtomicReference<>();
        messenger.handleMessageFromDart("flutter.baseflow.com/geolocator_android",
                StandardMethodCodec.INSTANCE.encodeMethodCall(new MethodCall("isLocationServiceEnabled", null)), reply::set);
        return StandardMethodCodec.INSTANCE.decodeEnvelope(reply.get());
    }

    @Test
    public void locationServiceCheckFollowsTheLocationSetting() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        DartExecutor messenger = activity.getFlutterEngine().getDartExecutor();
        LocationManager manager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);

        // The same engine is asked twice, so the answer must follow the setting at each call
        // rather than a value read once.
        Shadows.shadowOf(manager).setLocationEnabled(true);
        assertEquals(true, isLocationServiceEnabled(messenger));
        Shadows.shadowOf(manager).setLocationEnabled(false);
        assertEquals(false, isLocationServiceEnabled(messenger));
    }
}
