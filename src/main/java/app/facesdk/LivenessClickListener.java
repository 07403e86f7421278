/*
 * Handles button clicks on the liveness capture screen, with kind choosing the behaviour. Both
 * kinds unregister the stored observer from the view model's style store before acting.
 */
package app.facesdk;

import app.delegate.ImageRenderingBuilder;
import app.media.CameraViewBinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;

import com.ralnevio.facesdk.LivenessCaptureActivity;

import app.camera.SessionObserver;

public final class LivenessClickListener implements View.OnClickListener {
    public final LivenessCaptureActivity activity;
    public final Observer observer;
    // Selects which button behaviour onClick() performs.
    public final int kind;

    public LivenessClickListener(LivenessCaptureActivity livenessCaptureActivity, SessionObserver sessionObserver, int kind) {
        this.kind = kind;
        this.activity = livenessCaptureActivity;
        this.observer = sessionObserver;
    }

    @Override
    public final void onClick(View view) {
        Observer lifecycleObserver = this.observer;
        LivenessCaptureActivity livenessCaptureActivity = this.activity;
        switch (this.kind) {
            case 0:
                int retryCount = LivenessCaptureActivity.DEFAULT_RETRY_COUNT;
                livenessCaptureActivity.getClass();
                FaceSdkManager.getInstance().getViewModelHolder().initStyleStore().removeObserver(lifecycleObserver);
                // Runs after the observer is removed, so style updates made by this event are not
                // seen by it.
                livenessCaptureActivity.onActivityEvent();
                return;
            default:
                // Notifies the client with code 1 and the current result, hides the bottom panel,
                // then unregisters the observer.
                LivenessCaptureActivity.notifyClient(1, livenessCaptureActivity.result);
                ((ConstraintLayout) ((CameraViewBinding) livenessCaptureActivity.viewBinding.bottomBinding).root).setVisibility(View.INVISIBLE);
                FaceSdkManager.getInstance().getViewModelHolder().initStyleStore().removeObserver(lifecycleObserver);
                ImageRenderingBuilder request = livenessCaptureActivity.startModel;
                // With no start model or no session id, capture starts from scratch. Otherwise the
                // model goes to the detector. Setup then runs now if the activity is resumed, or
                // only pendingInitialize is set.
                if (request == null || ((String) request.sessionId) == null) {
                    livenessCaptureActivity.startCapture();
                    return;
                }
                livenessCaptureActivity.detector.livenessModel = request;
                if (livenessCaptureActivity.resumed) {
                    livenessCaptureActivity.setupDefaults();
                    return;
                } else {
                    livenessCaptureActivity.pendingInitialize = true;
                    return;
                }
        }
    }
}
