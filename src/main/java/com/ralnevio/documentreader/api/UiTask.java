/*
 * Posts small UI changes to CaptureActivity3's camera fragment, chosen by mode. Mode 0 hides the
 * label. Mode 1 shows a hint in the default frame color with the camera mode text when the frame
 * is ready. Every other mode hides the status text when the fragment is ready.
 */
package com.ralnevio.documentreader.api;

import android.view.View;

import ui.DrawableUtils;

public final class UiTask implements Runnable {
    public final
    CaptureActivity3 activity;
    public final int mode;

    public UiTask(CaptureActivity3 captureActivity, int mode) {
        this.mode = mode;
        this.activity = captureActivity;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            default:


                DocumentCaptureFragment fragment = this.activity.cameraUi;
                // The view is touched only when the fragment reports it is ready; otherwise the
                // task does nothing.
                if (fragment.isReady()) {

                    fragment.statusTextView.setVisibility(View.INVISIBLE);

                }
                return;


            case 1: {


                CaptureActivity3 activity = this.activity;
                if (activity.captureState.frameReady) {
                    DocumentCaptureFragment docCapFragment = activity.cameraUi;

                    String typeName = activity.cameraMode;


                    docCapFragment.showHint(DrawableUtils.getDefaultFrameColor(), typeName);
                    return;
                }
                // When the frame is not ready, no hint is shown, and hideResultHint is scheduled
                // to run 1000 ms later.
                activity.handler.postDelayed(activity.hideResultHint, 1000);
                return;
            }
            case 0: {


                this.activity.cameraUi.setLabelVisibility(View.INVISIBLE, false);
                return;
            }

        }

    }

}
