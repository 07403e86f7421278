/*
 * Builds a Firebase app's description for the plug-in and completes the TaskCompletionSource
 * either with it or with the failure, so whoever waits on the task gets one of the two.
 */
package app.bridge;

import app.drawable.DrawableUtils;
import app.firebase.FirebaseAppInstance;
import app.tasks.TaskCompletionSource;
import io.flutter.plugins.firebase.core.FlutterFirebasePluginRegistry;
import java.util.Map;

/** type 0: describes an initialized app (options, data-collection flag, plug-in constants) as a PluginResult. */
public final class AppFetchTask implements Runnable {
    public final int type;
    public final FirebaseCorePlugin plugin;
    public final FirebaseAppInstance app;
    public final TaskCompletionSource taskCompletionSource;

    public AppFetchTask(FirebaseCorePlugin plugin, FirebaseAppInstance app, TaskCompletionSource taskCompletionSource, int type) {
        this.type = type;
        this.plugin = plugin;
        this.app = app;
        this.taskCompletionSource = taskCompletionSource;
    }

    @Override
    public void run() {
        try {
            Map<String, Object> options = FirebaseCorePlugin.optionsToMap(app.options);
            // The authDomain entry is looked up by app name in the plug-in's shared map and added
            // after the options are converted to a map.
            options.put("authDomain", FirebaseCorePlugin.appNames.get(app.name));
            // The plug-in constants are awaited before the result is built, so the result already
            // includes them.
            Object constants = DrawableUtils.awaitTask(FlutterFirebasePluginRegistry.getPluginConstantsForFirebaseApp(app));
            taskCompletionSource.setResult(new PluginResult(app.name, options, app.isDataCollectionDefaultEnabled(), constants));
        } catch (Exception e) {
            taskCompletionSource.setException(e);
        }
    }
}
