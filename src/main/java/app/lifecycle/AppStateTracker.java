/*
 * One shared tracker registers itself with the application for both activity lifecycle and memory
 * callbacks, and the flag changes only after initialize has run. The flag is an AtomicBoolean, so
 * any thread reads its latest value; creating an activity also clears it, and the other callbacks
 * do nothing.
 */
package app.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentCallbacks2;
import android.content.res.Configuration;
import android.os.Bundle;
import java.util.concurrent.atomic.AtomicBoolean;

/** Tracks whether the app is in the background: set when the UI is hidden, cleared on resume. */
public final class AppStateTracker implements Application.ActivityLifecycleCallbacks, ComponentCallbacks2 {
    public static final AppStateTracker instance = new AppStateTracker();
    public final AtomicBoolean backgroundFlag = new AtomicBoolean();
    private boolean registered;

    public static void initialize(Application application) {
        // Locking the instance lets concurrent callers register only once; a later call, even with
        // another Application, does nothing.
        synchronized (instance) {
            if (!instance.registered) {
                application.registerActivityLifecycleCallbacks(instance);
                application.registerComponentCallbacks(instance);
                instance.registered = true;
            }
        }
    }

    @Override
    public void onTrimMemory(int level) {
        // Only the exact UI-hidden level sets the flag; any other trim level, higher or lower,
        // leaves it as it was.
        if (level == TRIM_MEMORY_UI_HIDDEN) {
            backgroundFlag.set(true);
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        backgroundFlag.set(false);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        backgroundFlag.set(false);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
    }

    @Override
    public void onLowMemory() {
    }
}
