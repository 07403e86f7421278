// Stand-in for the UI engine's handler of the second platform views channel (kind 1 = flutter/platform_views_2),
// under the name the code uses: like the first channel's (handlers.CallHandler), no view factory is
// registered, so view calls are refused; surface control is reported off.
package platform;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

public final class PlatformViewsHandler extends handlers.CallHandler {
    public PlatformViewsHandler(int kind, Object owner) {
        super(kind, owner);
    }

    @Override
    public void onMethodCall(MethodCall call, MethodChannel.Result result) {
        if ("isSurfaceControlEnabled".equals(call.method)) {
            result.success(false);
        } else {
            super.onMethodCall(call, result);
        }
    }
}
