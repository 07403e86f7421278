// Stand-in for the UI engine's merged handler class under its obfuscated name; the code builds only kind 17:
// the navigation channel's default method handler, which answers every call with success (no value).
package E1;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

public final class h_2 implements MethodChannel.MethodCallHandler, t4.m_2 {
    public final int kind;

    public h_2(int kind) {
        this.kind = kind;
    }

    @Override
    public void onMethodCall(MethodCall call, MethodChannel.Result result) {
        result.success(null);
    }
}
