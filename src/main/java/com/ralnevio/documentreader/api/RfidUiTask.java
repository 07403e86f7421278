package com.ralnevio.documentreader.api;

import app.dispatch.AnimatorListener;

/**
 * The RFID screen's idle animation (taken out of UiTask2, which serves the capture screen): target
 * must be an RfidActivity.
 */
public final class RfidUiTask implements Runnable {
    public final int kind;
    public final Object target;

    public RfidUiTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        RfidActivity rfidActivity = (RfidActivity) target;
        // Each run posts both animation tasks and adds one more listener to fadeAnimator.
        rfidActivity.countryIcon.post(new ScreenAnimationTask(this, 0));
        rfidActivity.statusImage.post(new ScreenAnimationTask(this, 1));
        rfidActivity.fadeAnimator.addListener(new AnimatorListener(6, this));
    }
}
