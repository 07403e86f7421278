/*
 * Registers a handler on the geolocator method channel when attached to the engine and removes it
 * when detached.
 */
package app.geolocator;

import android.content.Context;
import android.location.LocationManager;
import androidx.core.location.LocationManagerCompat;
import app.errors.ErrorCodes;
import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

/**
 * The geolocator plug-in: answers whether the location service is on. Without Google Play
 * services (as here) the check asks the platform's location manager whether any provider is on.
 */
public final class GeolocatorPlugin implements FlutterPlugin, MethodChannel.MethodCallHandler {
    private Context context;
    private MethodChannel channel;

    @Override
    public void onAttachedToEngine(FlutterPluginBinding binding) {
        context = binding.getApplicationContext();
        channel = new MethodChannel(binding.getBinaryMessenger(), "flutter.baseflow.com/geolocator_android");
        channel.setMethodCallHandler(this);
    }

    @Override
    public void onDetachedFromEngine(FlutterPluginBinding binding) {
        channel.setMethodCallHandler(null);
        context = null;
    }

    @Override
    public void onMethodCall(MethodCall call, MethodChannel.Result result) {
        // Every other method name is answered as not implemented.
        if (!"isLocationServiceEnabled".equals(call.method)) {
            result.notImplemented();
            return;
        }
        // The context is null after detach, so a call that arrives late gets error 3 instead of a
        // crash.
        LocationManager manager = context == null ? null : (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            result.error(ErrorCodes.toCode(3), ErrorCodes.toDescription(3), null);
            return;
        }
        // Replies true when any location provider is enabled.
        result.success(LocationManagerCompat.isLocationEnabled(manager));
    }
}
