/*
 * Click handler that BaseHintFragment attaches to its flash view with action 0 and its close view
 * with action 1. Action 0 forwards to the host's onUiAction. Any other value toggles the light by
 * passing the negation of isLightActive to the fragment's setCameraLight, which subclasses may
 * extend. With no host listener, both paths only log.
 */
package liveness.ui;

import android.view.View;

import app.facesdk.BaseLivenessActivity;
import app.facesdk.FaceSdkManager;

public final class FragmentClickListener implements View.OnClickListener {
    public final int action;
    public final BaseHintFragment fragment;

    public FragmentClickListener(BaseHintFragment baseHintFragment, int i) {
        this.action = i;
        this.fragment = baseHintFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                BaseHintFragment baseHintFragment = this.fragment;
                ActivityListener activityListener = baseHintFragment.uiListener;
                if (activityListener == null) {
                    FaceSdkManager.getInstance().logger.logError("BaseUiFragment#UiListener interface is not implemented in Activity");
                } else {
                    ((UiListener) activityListener).onUiAction();
                }
                return;
            default:
                BaseHintFragment hintFragment = this.fragment;
                if (hintFragment.uiListener == null) {
                    FaceSdkManager.getInstance().logger.logError("BaseUiFragment#UiListener interface is not implemented in Activity");
                    return;
                }
                // Example: light active gives setCameraLight(false); in CameraScreenFragment that
                // also restyles the close button with the LIGHT_OFF style.
                hintFragment.setCameraLight(!((BaseLivenessActivity) (UiListener) hintFragment.uiListener).isLightActive());
                return;
        }
    }
}
