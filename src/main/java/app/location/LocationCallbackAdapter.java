package app.location;

import android.os.Binder;
import app.tasks.TaskCompletionSource;

/** The binder the location service answers a settings check on; completes the task. */
public final class LocationCallbackAdapter extends Binder {
    public final TaskCompletionSource taskCompletionSource;

    public LocationCallbackAdapter(TaskCompletionSource taskCompletionSource) {
        this.taskCompletionSource = taskCompletionSource;
    }
}
