/*
 * Click handler for BaseCameraFragment's action view (action 0) and cancel view (action 1). Action
 * 0 restarts capture on the host LivenessCaptureActivity. It notifies the client, resets the step
 * counter, face area and hint, starts capture, then shows the camera and overlay frames over the
 * result frame. Any other action calls onCancelButtonClicked. Both paths cast the host to
 * LivenessCaptureActivity.
 */
package liveness.ui;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import app.media.CameraViewBinding;
import app.facesdk.FaceSdkManager;
import base.StringResolver;

import com.ralnevio.facesdk.LivenessCaptureActivity;
import com.ralnevio.facesdk.view.FaceAreaView;

public final class LivenessClickListener implements View.OnClickListener {
    public final int action;
    public final BaseCameraFragment fragment;

    public LivenessClickListener(BaseCameraFragment baseCameraFragment, int i) {
        this.action = i;
        this.fragment = baseCameraFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                BaseCameraFragment baseCameraFragment = this.fragment;
                ActivityListener activityListener = baseCameraFragment.uiListener;
                // uiListener is null before onAttach finds an ActivityListener host and after onDetach()
                // clears it. In that case the click is only logged.
                if (activityListener == null) {
                    FaceSdkManager.getInstance().logger.logError("BaseUiFragment#UiListener interface is not implemented in Activity");
                } else {
                    LivenessCaptureActivity livenessCaptureActivity = (LivenessCaptureActivity) activityListener;
                    // The client is notified with the activity's current result before any state
                    // is reset.
                    LivenessCaptureActivity.notifyClient(14, livenessCaptureActivity.result);
                    FaceSdkManager.getInstance().logger.logInfo("Restart liveness session");
                    // captureStep is reset to 0 before startCapture runs.
                    livenessCaptureActivity.captureStep = 0;
                    BaseHintFragment baseHintFragment = livenessCaptureActivity.uiFragment;
                    View primaryButton = baseHintFragment.primaryButton;
                    if (primaryButton != null) {
                        primaryButton.setEnabled(true);
                    }
                    ((FaceAreaView) livenessCaptureActivity.viewBinding.faceAreaView).reset();
                    // For a plain TextView, clearing hides the hint and setHint shows it again,
                    // with the same string ID BaseHintFragment.onCreateView writes at first.
                    baseHintFragment.clearHint();
                    FaceSdkManager.getInstance();
                    Context applicationContext = livenessCaptureActivity.getApplicationContext();
                    baseHintFragment.setHint(StringResolver.resolve(applicationContext, livenessCaptureActivity.localizedString, 2131820998));
                    // Capture restarts before the frames switch; INVISIBLE keeps the result
                    // frame's layout space while the camera and overlay frames become visible.
                    livenessCaptureActivity.startCapture();
                    ((FrameLayout) livenessCaptureActivity.viewBinding.cameraFrame).setVisibility(View.VISIBLE);
                    ((FrameLayout) livenessCaptureActivity.viewBinding.overlayFrame).setVisibility(View.VISIBLE);
                    ((FrameLayout) livenessCaptureActivity.viewBinding.resultFrame).setVisibility(View.INVISIBLE);
                    // The face area is invalidated last, so it redraws after the reset and the
                    // visibility changes.
                    CameraViewBinding cameraViewBinding = livenessCaptureActivity.viewBinding;
                    if (cameraViewBinding != null) {
                        ((FaceAreaView) cameraViewBinding.faceAreaView).invalidate();
                    }
                }
                return;
            default:
                BaseCameraFragment cameraFragment = this.fragment;
                ActivityListener listener = cameraFragment.uiListener;
                if (listener == null) {
                    FaceSdkManager.getInstance().logger.logError("BaseUiFragment#UiListener interface is not implemented in Activity");
                } else {
                    ((LivenessCaptureActivity) listener).onCancelButtonClicked();
                }
                return;
        }
    }
}
