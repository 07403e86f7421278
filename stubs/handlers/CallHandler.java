// Stand-in for the UI engine's platform-views method handler under the name the code uses (kind 24 = the
// flutter/platform_views channel), together with the views controller behind it: no plug-in of the app
// registers a platform view factory and the engine stand-in hosts no views, so creating a view is
// refused for its type and every call on a view id is refused as an unknown view.
package handlers;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import java.util.Map;

public class CallHandler implements MethodChannel.MethodCallHandler {
    public final int kind;
    public final Object owner;

    public CallHandler(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onMethodCall(MethodCall call, MethodChannel.Result result) {
        Object id = call.arguments instanceof Map ? ((Map<?, ?>) call.arguments).get("id") : call.arguments;
        switch (call.method) {
            case "create":
                result.error("error", "Trying to create a platform view of unregistered type: " + call.argument("viewType"), null);
                break;
            case "dispose":
            case "resize":
            case "offset":
            case "touch":
            case "setDirection":
            case "clearFocus":
                result.error("error", "Trying to " + call.method + " an unknown platform view, id: " + id, null);
                break;
            case "synchronizeToNativeViewHierarchy":
                result.success(null);
                break;
            default:
                result.notImplemented();
        }
    }
}
