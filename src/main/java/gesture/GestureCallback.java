/*
 * Handles single taps on the capture screen by asking the activity's current camera fragment to
 * refocus.
 */
package gesture;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.ralnevio.documentreader.api.CaptureActivity3;

/** A tap on the capture screen focuses the camera again. */
public final class GestureCallback extends GestureDetector.SimpleOnGestureListener {
    public final CaptureActivity3 activity;
    public final int mode;

    public GestureCallback(CaptureActivity3 activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent event) {
        // The fragment is null when no camera is shown; the tap is then ignored.
        if (activity.cameraFragment != null) {
            activity.cameraFragment.refocus();
        }
        // Returning true marks the tap as handled.
        return true;
    }
}
