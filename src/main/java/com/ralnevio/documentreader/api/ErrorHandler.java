/*
 * Error callback for CaptureActivity3. A non-null error stops any running video encoder and
 * finishes the activity with status 4 and that error. Null turns off the progress indicator and
 * clears frameBusy so capture can go on.
 */
package com.ralnevio.documentreader.api;

import callback.ErrorCallback;
import errors.ErrorInfo;
import video.VideoEncoder;

public final class ErrorHandler implements ErrorCallback {
    public final
    CaptureActivity3 activity;

    public ErrorHandler(CaptureActivity3 captureActivity) {

        this.activity = captureActivity;
    }

    @Override
    public void onError(ErrorInfo errorInfo) {
        CaptureActivity3 captureActivity = this.activity;
        if (errorInfo != null) {
            Object lock = CaptureActivity3.stateLock;

            VideoEncoder encoder = captureActivity.videoEncoder;
            if (encoder != null) {
                encoder.stop();
            }
            captureActivity.finishWithResult(4, errorInfo);
            return;
        }
        // cameraUi may not exist yet, so it is checked, but captureState must already be set.
        if (captureActivity.cameraUi != null) {
           captureActivity.cameraUi.setProgressVisible(false);
        }
       captureActivity.captureState.frameBusy=false;
    }
}
