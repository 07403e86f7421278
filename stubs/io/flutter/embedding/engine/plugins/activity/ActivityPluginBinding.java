// Stand-in for the UI engine's activity binding: the activity, and the listeners it forwards to.
package io.flutter.embedding.engine.plugins.activity;

import android.app.Activity;
import io.flutter.plugin.common.PluginRegistry;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A class here whose listener lists nothing in it ever calls; in the engine this is an interface,
 * and its implementation dispatches activity events to the listeners.
 */
public class ActivityPluginBinding implements e6.b_2 {
    private final Activity activity;
    public final List<PluginRegistry.NewIntentListener> newIntentListeners = new CopyOnWriteArrayList<>();
    public final List<PluginRegistry.ActivityResultListener> activityResultListeners = new CopyOnWriteArrayList<>();
    public final List<PluginRegistry.RequestPermissionsResultListener> permissionsResultListeners = new CopyOnWriteArrayList<>();

    public ActivityPluginBinding(Activity activity) {
        this.activity = activity;
    }

    @Override
    public Activity getActivity() {
        return activity;
    }

    public void addOnNewIntentListener(PluginRegistry.NewIntentListener listener) {
        newIntentListeners.add(listener);
    }

    public void removeOnNewIntentListener(PluginRegistry.NewIntentListener listener) {
        newIntentListeners.remove(listener);
    }

    public void addActivityResultListener(PluginRegistry.ActivityResultListener listener) {
        activityResultListeners.add(listener);
    }

    public void removeActivityResultListener(PluginRegistry.ActivityResultListener listener) {
        activityResultListeners.remove(listener);
    }

    public void addRequestPermissionsResultListener(PluginRegistry.RequestPermissionsResultListener listener) {
        permissionsResultListeners.add(listener);
    }

    public void removeRequestPermissionsResultListener(PluginRegistry.RequestPermissionsResultListener listener) {
        permissionsResultListeners.remove(listener);
    }
}
