/*
 * Runs Firebase setup on a worker thread and completes a TaskCompletionSource with the outcome.
 * Type 0 reads FirebaseOptions from the app's resources and returns them as a map; any other type
 * initializes the core plugin and returns one PluginResult per known app, each fetched by an
 * AppFetchTask. Exceptions inside either branch, and a missing resource set, fail the task instead
 * of escaping run().
 */
package app.bridge;

import app.drawable.DrawableUtils;
import app.firebase.FirebaseAppInstance;
import app.firebase.FirebaseOptions;
import app.tasks.TaskCompletionSource;

import io.flutter.plugins.firebase.core.FlutterFirebasePlugin;
import io.flutter.plugins.firebase.core.FlutterFirebasePluginRegistry;

import java.util.ArrayList;
import java.util.List;

/**
 * Multi-method bridge class handling Firebase initialization.
 * Methods: options fetch, full app initialization
 */
public final class FirebaseInitTask implements Runnable {

    public final int type;
    public final FirebaseCorePlugin plugin;
    public final TaskCompletionSource taskCompletionSource;

    public FirebaseInitTask(FirebaseCorePlugin plugin, TaskCompletionSource taskCompletionSource, int type) {
        this.type = type;
        this.plugin = plugin;
        this.taskCompletionSource = taskCompletionSource;
    }

    @Override
    public void run() {
        switch (this.type) {
            case 0:
                {
                    TaskCompletionSource taskCompletionSource = this.taskCompletionSource;
                    try {
                        FirebaseOptions options = FirebaseOptions.fromResource(this.plugin.context);
                        if (options == null) {
                            taskCompletionSource.setException(new Exception("Failed to load FirebaseOptions from resource. Check that you have defined values.xml correctly."));
                        } else {
                            taskCompletionSource.setResult(FirebaseCorePlugin.optionsToMap(options));
                        }
                    } catch (Exception e) {
                        taskCompletionSource.setException(e);
                    }
                    return;
                }
            default:
                {
                    FirebaseCorePlugin firebaseCorePlugin = plugin;
                    TaskCompletionSource taskCompletionSource2 = this.taskCompletionSource;
                    try {
                        // The first call only marks the plugin initialized; later calls first wait
                        // for the registry's reinitialize task to finish.
                        if (firebaseCorePlugin.initialized) {
                            DrawableUtils.awaitTask(FlutterFirebasePluginRegistry.didReinitializeFirebaseCore());
                        } else {
                            firebaseCorePlugin.initialized = true;
                        }
                        List<FirebaseAppInstance> firebaseApps;
                        // The instance registry is copied under its lock, so apps added or removed
                        // during the fetches do not affect this loop.
                        synchronized (FirebaseAppInstance.lock) {
                            firebaseApps = new ArrayList<>(FirebaseAppInstance.instances.values());
                        }
                        List<PluginResult> rawAppList = new ArrayList<>(firebaseApps.size());
                        // Apps are fetched one at a time, each on the cached pool while this
                        // thread waits, so results keep the snapshot's order and an empty registry
                        // yields an empty list. The first failed fetch ends the loop and fails the
                        // whole task.
                        for (FirebaseAppInstance firebaseApp : firebaseApps) {
                            TaskCompletionSource taskCompletionSourceApp = new TaskCompletionSource();
                            FlutterFirebasePlugin.cachedThreadPool.execute(new AppFetchTask(firebaseCorePlugin, firebaseApp, taskCompletionSourceApp, 0));
                            PluginResult rawMyApp = (PluginResult) DrawableUtils.awaitTask(taskCompletionSourceApp.task);
                            rawAppList.add(rawMyApp);
                        }
                        taskCompletionSource2.setResult(rawAppList);
                    } catch (Exception e) {
                        taskCompletionSource2.setException(e);
                    }
                    return;
                }
        }
    }
}
