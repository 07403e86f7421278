// Stand-in for androidx core's lifecycle check callbacks of an activity being recreated.
package compat;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Every callback is empty, unlike androidx core's lifecycle check callbacks, which track when the
 * watched activity starts, pauses and is destroyed.
 */
public class RecreationCallbacks implements Application.ActivityLifecycleCallbacks {
    public final Activity activity;

    public RecreationCallbacks(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
