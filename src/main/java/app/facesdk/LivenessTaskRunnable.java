/*
 * Runs one deferred step on a liveness capture activity, with kind choosing the step. Kinds 0 and
 * 3 and any value above 5 finish a capture on inactivity or timeout. Kind 1 sends the result, kind
 * 2 restarts capture, kind 4 resumes the preview, and kind 5 hands the result to the SDK manager.
 */
package app.facesdk;

import android.view.View;
import app.media.CameraViewBinding;

import android.widget.FrameLayout;

import com.ralnevio.facesdk.LivenessCaptureActivity;
import com.ralnevio.facesdk.view.FaceAreaView;

public final class LivenessTaskRunnable implements Runnable {
    public final LivenessCaptureActivity activity;
    // Selects which action run() performs on the activity.
    public final int kind;

    @Override
    public final void run() {
        LivenessCaptureActivity livenessCaptureActivity = this.activity;
        switch (this.kind) {
            case 0: {
                int retryCount = LivenessCaptureActivity.DEFAULT_RETRY_COUNT;
                // When a retry is allowed, the results screen is shown with two message resources;
                // otherwise the result is sent straight on. Kind 3 and the default branch repeat
                // this check, and kind 3 logs a timeout message instead.
                if (livenessCaptureActivity.canRetry()) {
                    FaceSdkManager.getInstance().logger.logInfo("Show result by application inactive");
                    livenessCaptureActivity.showResults(new int[]{2131821054, 2131821056});
                    return;
                }
                livenessCaptureActivity.notifyResults(livenessCaptureActivity.result);
                return;
            }
            case 1:
                // Sends the current result without checking whether a retry is allowed.
                livenessCaptureActivity.notifyResults(livenessCaptureActivity.result);
                return;
            case 2: {
                int retryCount = LivenessCaptureActivity.DEFAULT_RETRY_COUNT;
                // Resets the step counter to zero before restarting. The camera and overlay frames
                // are then shown and the result frame is hidden, so the screen returns to live
                // capture.
                livenessCaptureActivity.captureStep = 0;
                livenessCaptureActivity.startCapture();
                ((FrameLayout) livenessCaptureActivity.viewBinding.cameraFrame).setVisibility(View.VISIBLE);
                ((FrameLayout) livenessCaptureActivity.viewBinding.overlayFrame).setVisibility(View.VISIBLE);
                ((FrameLayout) livenessCaptureActivity.viewBinding.resultFrame).setVisibility(View.INVISIBLE);
                CameraViewBinding cameraViewBinding = livenessCaptureActivity.viewBinding;
                if (cameraViewBinding != null) {
                    ((FaceAreaView) cameraViewBinding.faceAreaView).invalidate();
                    return;
                }
                return;
            }
            case 3: {
                int retryCount = LivenessCaptureActivity.DEFAULT_RETRY_COUNT;
                if (livenessCaptureActivity.canRetry()) {
                    FaceSdkManager.getInstance().logger.logInfo("Show result by timeout");
                    livenessCaptureActivity.showResults(new int[]{2131821054, 2131821056});
                    return;
                }
                livenessCaptureActivity.notifyResults(livenessCaptureActivity.result);
                return;
            }
            case 4: {
                int retryCount = LivenessCaptureActivity.DEFAULT_RETRY_COUNT;
                // Clears the paused flag before the detector resumes.
                livenessCaptureActivity.previewPaused = false;
                livenessCaptureActivity.detector.resume();
                return;
            }
            case 5: {
                int retryCount = LivenessCaptureActivity.DEFAULT_RETRY_COUNT;
                livenessCaptureActivity.getClass();
                // The manager passes the result to the liveness callback, then clears its
                // callbacks and busy flag.
                FaceSdkManager.getInstance().notifyCompletion(livenessCaptureActivity.result);
                return;
            }
            default: {
                int retryCount = LivenessCaptureActivity.DEFAULT_RETRY_COUNT;
                if (livenessCaptureActivity.canRetry()) {
                    FaceSdkManager.getInstance().logger.logInfo("Show result by application inactive");
                    livenessCaptureActivity.showResults(new int[]{2131821054, 2131821056});
                    return;
                }
                livenessCaptureActivity.notifyResults(livenessCaptureActivity.result);
                return;
            }
        }
    }

    public LivenessTaskRunnable(LivenessCaptureActivity livenessCaptureActivity, int kind) {
        this.kind = kind;
        this.activity = livenessCaptureActivity;
    }
}
