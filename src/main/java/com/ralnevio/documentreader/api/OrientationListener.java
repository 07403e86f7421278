/*
 * Passes each orientation angle reported by the system listener, 0–359 degrees or
 * ORIENTATION_UNKNOWN, on to CaptureActivity3.onOrientationChanged.
 */
package com.ralnevio.documentreader.api;

import android.content.Context;
import android.view.OrientationEventListener;

public final class OrientationListener extends OrientationEventListener {
    public final CaptureActivity3 activity;

    public OrientationListener(CaptureActivity3 captureActivity, Context context) {

        super(context);
        this.activity = captureActivity;
    }

    @Override
    public final void onOrientationChanged(int rotation) {
        Object lock = CaptureActivity3.stateLock;
        this.activity.onOrientationChanged(rotation);
    }
}
