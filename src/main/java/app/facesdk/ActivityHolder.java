/*
 * Wraps one liveness capture activity reference in an immutable holder.
 */
package app.facesdk;

import com.ralnevio.facesdk.LivenessCaptureActivity;

public final class ActivityHolder {
    public final LivenessCaptureActivity activity;

    public ActivityHolder(LivenessCaptureActivity activity) {
        this.activity = activity;
    }
}
