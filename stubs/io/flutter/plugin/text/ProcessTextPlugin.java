// Stand-in for the UI engine's process-text plug-in, which the engine sets as the process-text channel's
// handler: lists the activities that take ACTION_PROCESS_TEXT; running one needs an activity, which
// this stand-in is never bound to.
package io.flutter.plugin.text;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import io.flutter.plugin.common.MethodChannel;
import java.util.HashMap;
import java.util.Map;
import processtext.ProcessTextChannel;

public final class ProcessTextPlugin implements k6.a_2 {
    private final PackageManager packageManager;

    public ProcessTextPlugin(ProcessTextChannel channel) {
        packageManager = (PackageManager) channel.i;
        channel.j = this;
    }

    @Override
    public Map<String, String> b() {
        Map<String, String> actions = new HashMap<>();
        Intent intent = new Intent().setAction(Intent.ACTION_PROCESS_TEXT).setType("text/plain");
        for (ResolveInfo info : packageManager.queryIntentActivities(intent, 0)) {
            actions.put(info.activityInfo.name, info.loadLabel(packageManager).toString());
        }
        return actions;
    }

    @Override
    public void a(String id, String text, boolean readOnly, MethodChannel.Result result) {
        result.error("error", "Plugin not bound to an Activity", null);
    }
}
