/*
 * Applies one Firebase app flag on a worker thread and completes the given TaskCompletionSource
 * with null, or with the exception raised. Type 0 sets the app's data-collection default; any
 * other type switches the app's enabled state.
 */
package app.bridge;

import app.firebase.FirebaseAppInstance;
import app.lifecycle.AppStateTracker;
import app.tasks.TaskCompletionSource;

/**
 * Multi-method bridge class handling Firebase flag operations.
 * Methods: data collection default toggle, app enabled-state toggle
 */
public final class FirebaseFlagTask implements Runnable {

    public final int type;
    public final String appName;
    public final Boolean enabled;
    public final TaskCompletionSource taskCompletionSource;

    public FirebaseFlagTask(String appName, Boolean enabled, TaskCompletionSource taskCompletionSource, int type) {
        this.type = type;
        this.appName = appName;
        this.enabled = enabled;
        this.taskCompletionSource = taskCompletionSource;
    }

    @Override
    public void run() {
        TaskCompletionSource taskCompletionSource = this.taskCompletionSource;
        Boolean isAnalyticsEnabled = this.enabled;
        String appName = this.appName;
        switch (this.type) {
            case 0:
                try {
                    FirebaseAppInstance.get(appName).setDataCollectionDefaultEnabled(isAnalyticsEnabled);
                    taskCompletionSource.setResult(null);
                } catch (Exception e) {
                    taskCompletionSource.setException(e);
                }
                return;
            default:
                try {
                    FirebaseAppInstance firebaseApp = FirebaseAppInstance.get(appName);
                    // Unboxing throws on a null flag, which the catch turns into a failed task.
                    boolean enabled = isAnalyticsEnabled;
                    firebaseApp.ensureInit();
                    // The compare-and-set succeeds only when the flag actually changes, so a
                    // repeated call with the same value skips the side effects. Collection is then
                    // applied with the new value only while the tracker's background flag is set.
                    if (firebaseApp.enabledFlag.compareAndSet(!enabled, enabled)) {
                        boolean sessionDe = AppStateTracker.instance.backgroundFlag.get();
                        if (enabled && sessionDe) {
                            firebaseApp.applyCollection(true);
                        } else if (!enabled && sessionDe) {
                            firebaseApp.applyCollection(false);
                        }
                    }
                    taskCompletionSource.setResult(null);
                } catch (Exception e) {
                    taskCompletionSource.setException(e);
                }
                return;
        }
    }
}
