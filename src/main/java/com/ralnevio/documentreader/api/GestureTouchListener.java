/*
 * Feeds every touch on the capture area to the activity's gesture detectors and stores the touch
 * point, truncated to int, in the fragment. Pinch scaling gets the event only when the camera
 * supports zoom and zoom is enabled in the core's feature config. The plain gesture detector gets
 * every event whenever it exists.
 */
package com.ralnevio.documentreader.api;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

public final class GestureTouchListener implements View.OnTouchListener {
    public final DocumentCaptureFragment owner;

    public GestureTouchListener(DocumentCaptureFragment container) {
        this.owner = container;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        owner.frameLeft = (int) event.getX();
        owner.frameTop = (int) event.getY();

        CaptureCallback listener = owner.listener;
        if (listener != null) {
            CaptureActivity3 activity = (CaptureActivity3) listener;
            if (activity.cameraFragment.zoomSupported && DocumentReaderCore.getInstance().featureConfig.zoomEnabled) {
                ScaleGestureDetector scaleDetector = activity.scaleDetector;
                if (scaleDetector != null)
                    scaleDetector.onTouchEvent(event);
            }
            GestureDetector gestureDetector = activity.gestureDetector;
            if (gestureDetector != null)
                gestureDetector.onTouchEvent(event);
        }
        // Every event is consumed, even with no listener attached, so the view keeps receiving the
        // rest of each gesture.
        return true;
    }
}
