/*
 * Handles pinch gestures on the capture screen and scales the camera fragment's zoom by each
 * step's scale factor, within bounds.
 */
package gesture;

import android.view.ScaleGestureDetector;

import camera.CameraFragment;
import com.ralnevio.documentreader.api.CaptureActivity3;

/** Pinching zooms the camera, between its minimum zoom and 10x. */
public final class ScaleCallback extends ScaleGestureDetector.SimpleOnScaleGestureListener {
    public final CaptureActivity3 activity;
    public final int mode;

    public ScaleCallback(CaptureActivity3 activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        CameraFragment fragment = activity.cameraFragment;
        if (fragment != null && fragment.isPreviewRunning) {
            // New zoom is the current zoom times the factor, capped at 10 and then raised to
            // minZoom. For example, 4 × 1.5 gives 6, and 8 × 1.5 gives 10.
            fragment.applyZoom(Math.max(fragment.minZoom, Math.min(fragment.getZoom() * detector.getScaleFactor(), 10.0F)));
        }
        // Returning true makes the detector measure the next factor from this event.
        return true;
    }
}
