// Stand-in for the UI engine's spell check channel handler under the name the code uses: calls go to the
// spell-check handler, which the engine sets only where the device has a spell checker; this host has
// none, so, as in the engine then, a call gets no answer.
package app.localization;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

public final class ConfigHolder implements MethodChannel.MethodCallHandler {
    public final app.version.SystemChannelProxy owner;

    public ConfigHolder(app.version.SystemChannelProxy owner) {
        this.owner = owner;
    }

    @Override
    public void onMethodCall(MethodCall call, MethodChannel.Result result) {
        // No spell-check handler: the call is left unanswered.
    }
}
