/*
 * Reacts to layout changes in two roles. With a fragment (mode 0) it sets the mask view to the
 * fragment's capture rect, redraws it, and then removes owner.touchListener from the capture
 * container, which PreviewLayoutTask adds after each frame layout. With an activity and mode 1 it
 * posts CaptureTask 14 to the activity's handler.
 */
package com.ralnevio.documentreader.api;

import android.view.View;

public final class LayoutChangeListener implements View.OnLayoutChangeListener {
    public final DocumentCaptureFragment owner;
    public final CaptureActivity3 activity;
    public final int mode;

    public LayoutChangeListener(DocumentCaptureFragment fragment) {
        this.owner = fragment;
        this.activity = null;
        this.mode = 0;
    }

    /** Mode 1: on the activity's root layout, which gets a new capture overlay when its size changes. */
    public LayoutChangeListener(CaptureActivity3 activity, int mode) {
        this.owner = null;
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public final void onLayoutChange(View v, int left, int top, int right, int bottom, int oL, int oT, int oR, int oB) {
        if (mode == 1) {
            // Sizes are compared, not positions, so a move that keeps width and height posts
            // nothing.
            if (right - left != oR - oL || bottom - top != oB - oT) {
                activity.handler.post(new CaptureTask(activity, 14));
            }
            return;
        }
        owner.maskView.setRect(owner.getCaptureRect());
        owner.maskView.invalidate();
        owner.captureContainer.removeOnLayoutChangeListener(owner.touchListener);
    }
}
