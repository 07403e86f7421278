// Stand-in for the UI engine's merged handler class under the name the code uses; the code builds only
// kind 16: the back gesture channel's default method handler, which answers every call with success.
package app.providers;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

public final class RetrofitProvider implements MethodChannel.MethodCallHandler {
    public final int kind;

    public RetrofitProvider(int kind) {
        this.kind = kind;
    }

    @Override
    public void onMethodCall(MethodCall call, MethodChannel.Result result) {
        result.success(null);
    }
}
