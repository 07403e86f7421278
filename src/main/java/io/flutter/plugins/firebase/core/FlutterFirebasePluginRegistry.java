/*
 * Keeps Firebase plug-ins by channel name and runs requests to them on a shared cached thread
 * pool, so callers get an Outcome at once. Each request walks a snapshot of the registered
 * plug-ins one at a time. It completes its task source with the collected result, or with the
 * first exception, which stops the loop.
 */
package io.flutter.plugins.firebase.core;

import app.drawable.DrawableUtils;
import app.firebase.FirebaseAppInstance;
import app.tasks.Outcome;
import app.tasks.TaskCompletionSource;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

/** The Firebase plug-ins registered by channel name. */
public final class FlutterFirebasePluginRegistry {
    /**
     * A WeakHashMap drops an entry once its channel-name key is no longer strongly reachable
     * elsewhere. A second registration under the same name replaces the first.
     */
    private static final Map<String, FlutterFirebasePlugin> registeredPlugins = new WeakHashMap<>();

    private FlutterFirebasePluginRegistry() {
    }

    public static void registerPlugin(String channelName, FlutterFirebasePlugin plugin) {
        registeredPlugins.put(channelName, plugin);
    }

    /** Each plug-in's constants for the app, keyed by the plug-in's channel name. */
    public static Outcome getPluginConstantsForFirebaseApp(FirebaseAppInstance app) {
        TaskCompletionSource source = new TaskCompletionSource();
        FlutterFirebasePlugin.cachedThreadPool.execute(() -> {
            try {
                Map<String, Object> constants = new HashMap<>();
                // With no plug-ins registered, the result is an empty map.
                for (Map.Entry<String, FlutterFirebasePlugin> entry : new HashMap<>(registeredPlugins).entrySet()) {
                    constants.put(entry.getKey(), DrawableUtils.awaitTask(entry.getValue().getPluginConstantsForFirebaseApp(app)));
                }
                source.setResult(constants);
            } catch (Exception e) {
                source.setException(e);
            }
        });
        return source.task;
    }

    /** Completes once every registered plug-in has re-initialized. */
    public static Outcome didReinitializeFirebaseCore() {
        TaskCompletionSource source = new TaskCompletionSource();
        FlutterFirebasePlugin.cachedThreadPool.execute(() -> {
            try {
                for (FlutterFirebasePlugin plugin : new HashMap<>(registeredPlugins).values()) {
                    DrawableUtils.awaitTask(plugin.didReinitializeFirebaseCore());
                }
                source.setResult(null);
            } catch (Exception e) {
                source.setException(e);
            }
        });
        return source.task;
    }
}
