package com.ralnevio.documentreader.api;

/**
 * The capture screen's step after the BLE light device disconnects (taken out of UiTask2 kind 0,
 * which serves the crop screen): target must be a BleCallbackHandler.
 */
public final class BleDisconnectUiTask implements Runnable {
    public final Object target;

    public BleDisconnectUiTask(Object target) {
        this.target = target;
    }

    @Override
    public final void run() {
        BleCallbackHandler handler = (BleCallbackHandler) target;
        CaptureActivity3 captureActivity = (CaptureActivity3) handler.activity;

        // The torch is marked unavailable only while processing is enabled. Otherwise
        // nothing changes.
        if (captureActivity.processingEnabled) {
            captureActivity.cameraUi.setTorchIcon(false);
        }
    }
}
