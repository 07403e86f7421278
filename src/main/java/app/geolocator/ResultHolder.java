package app.geolocator;

import io.flutter.plugin.common.MethodChannel;

/** Holds the reply of the Dart side's call that a location service check answers. */
public final class ResultHolder {
    public final MethodChannel.Result result;

    public ResultHolder(MethodChannel.Result result) {
        this.result = result;
    }
}
