/*
 * Ends the manual-crop screen with the recognition outcome: it hides the screen's content view,
 * clears the session's document position and lets the reader core finish the activity.
 */
package com.ralnevio.documentreader.api;

import android.view.View;
import app.docreader.model.ScanResults;
import callbacks.ResultCallback;
import errors.ErrorInfo;

/**
 * Ends the manual-crop screen with the recognition outcome. (Once the crop-activity role of
 * DataTransceiverBridge.)
 */
public final class CropCompletionCallback implements ResultCallback {
    public final Object host;

    public CropCompletionCallback(CropImageActivity activity) {
        host = activity;
    }

    @Override
    public void onResult(int status, ScanResults scanResults, ErrorInfo error) {
        CropImageActivity activity = (CropImageActivity) host;
        activity.contentView.setVisibility(View.GONE);
        // The position is cleared before finishWithResult runs, so that call already sees it as
        // null.
        DocumentReaderCore.getInstance().sessionConfig.docPosition = null;
        DocumentReaderCore.getInstance().finishWithResult(activity, status, scanResults, error);
    }
}
