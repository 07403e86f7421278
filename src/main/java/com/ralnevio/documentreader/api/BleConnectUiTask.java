package com.ralnevio.documentreader.api;

import app.customization.DeviceChecker;

/**
 * The capture screen's step after the BLE torch connects (once kind 20 of app.dispatch.ActionRunner):
 * the permission dialog goes, the torch shows connected, and the device's battery level is shown.
 */
public final class BleConnectUiTask implements Runnable {
    public final BleCallbackHandler handler;

    public BleConnectUiTask(BleCallbackHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        CaptureActivity3 activity = (CaptureActivity3) handler.activity;
        PermissionDialogFragment dialog = activity.fragmentManager;
        if (dialog != null && dialog.isAdded()) {
            dialog.dismiss();
        }
        if (activity.processingEnabled) {
            activity.cameraUi.setTorchIcon(true);
        }
        if (activity.bleWrapper != null && DeviceChecker.hasBattery(activity.bleWrapper)) {
            activity.bleCallback.onBatteryValueReceived(activity.bleWrapper.getBatteryValue());
        }
    }
}
