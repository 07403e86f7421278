package com.ralnevio.documentreader.api;

import android.view.View;

public final class LayoutChangeListener implements View.OnLayoutChangeListener {
    public final DocumentCaptureFragment owner;

    public LayoutChangeListener(DocumentCaptureFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public final void onLayoutChange(View v, int left, int top, int right, int bottom, int oL, int oT, int oR, int oB) {
        // Updates the mask to the new capture rect and redraws, then unregisters so this runs once
        // per registration.
        owner.maskView.setRect(owner.getCaptureRect());
        owner.maskView.invalidate();
        owner.captureContainer.removeOnLayoutChangeListener(owner.touchListener);
    }
}
