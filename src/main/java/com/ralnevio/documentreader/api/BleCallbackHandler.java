/*
 * Turns callbacks from the BLE torch device into changes on the capture screen, but only when kind
 * is 0. Each handled event is logged, and some post status text through
 * CaptureActivity3.postStatusUpdate, reset or set the three FlashState flags, or hand UI work to
 * the activity's handler as a BleConnectUiTask, BleDisconnectUiTask or ValueTask. Ending a search
 * while unconnected, disconnecting and errors all call deferBleStart on the activity. A link loss
 * reuses onDeviceDisconnected, so it gets the same cleanup.
 */
package com.ralnevio.documentreader.api;

import android.bluetooth.BluetoothDevice;
import android.content.Intent;


import ble.BleEventListener;
import app.customization.DeviceChecker;

/**
 * The capture screen's listener of the BLE torch device: kind 0 expects CaptureActivity3 (the RFID
 * screen's listener is RfidBleCallbackHandler). Other kinds ignore every callback.
 */
public final class BleCallbackHandler extends BleEventListener {
    /**
     * Selects the behaviour: only 0 acts, and any other value makes every callback a no-op.
     */
    public final int kind;
    /**
     * Stored as BleActivityBase but cast to CaptureActivity3 in each kind-0 callback, so a kind-0
     * handler built with any other activity throws ClassCastException on its first callback.
     */
    public final BleActivityBase activity;

    public BleCallbackHandler(BleActivityBase activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onDeviceConnected(BluetoothDevice device) {
        BleActivityBase activity = this.activity;
        switch (kind) {
            case 0:
                DocumentReaderCore.getInstance().logger.logInfo("BLE has connected");
                CaptureActivity3 cameraActivity = (CaptureActivity3) activity;
                CaptureActivity3.postStatusUpdate(cameraActivity,  strings.StringResolver.getString(cameraActivity, cameraActivity.localizedString,  2131822059));
                // The connect UI work goes through the activity's handler instead of running
                // inside this callback, so it runs on that handler's looper thread.
                cameraActivity.handler.post(new BleConnectUiTask(this));
                CaptureActivity3.postStatusUpdate(cameraActivity, strings.StringResolver.getString(cameraActivity, cameraActivity.localizedString, 2131822059));
                break;
        }
    }

    @Override
    public final void onLinkLossOccurred(BluetoothDevice device) {
        switch (kind) {
            case 0:
                DocumentReaderCore.getInstance().logger.logInfo("Connection loss");
                // Delegating here means a link loss logs both messages, clears the flash flags and
                // defers a BLE restart exactly like an ordinary disconnect.
                onDeviceDisconnected(device);
                break;
        }
    }

    @Override
    public final void onDeviceStopSearching() {
        BleActivityBase activity = this.activity;
        switch (kind) {
            case 0:
                DocumentReaderCore.getInstance().logger.logInfo("onDeviceStopSearching");
                CaptureActivity3 captureActivity = (CaptureActivity3) activity;
                // Only a search that ended without a connection updates the status and defers a
                // new BLE start; if the device is already connected, nothing more happens.
                if (!captureActivity.bleWrapper.isConnected()) {
                    CaptureActivity3.postStatusUpdate(captureActivity, strings.StringResolver.getString(captureActivity, captureActivity.localizedString, 2131822059));
                    captureActivity.deferBleStart();
                }
                break;
        }
    }

    @Override
    public final void onDeviceDisconnected(BluetoothDevice device) {
        switch (kind) {
            case 0:
                DocumentReaderCore.getInstance().logger.logInfo("BLE has disconnected");
                CaptureActivity3 cameraActivity = (CaptureActivity3) activity;
                cameraActivity.deferBleStart();
                // All three flash flags are cleared so that no flash phase from the lost
                // connection carries over to the next one.
                FlashState flashState = cameraActivity.captureState;
                flashState.flashingWithDelay = false;
                flashState.stoppedBeforeFinish = false;
                flashState.stoppedWithDelay = false;

                // isFlashing is set by onStopBeforeFinishFlashing, which also locked the camera
                // settings; this unlocks them with lockSettings(false, false).
                if (cameraActivity.isFlashing) {
                    cameraActivity.cameraFragment.lockSettings(false, false);
                }

                // BleDisconnectUiTask casts its target to BleCallbackHandler, so this instance must
                // be passed.
                cameraActivity.handler.post(new BleDisconnectUiTask(this));
                break;
        }
    }

    @Override
    public final void onBatteryValueReceived(int i) {
        switch (kind) {
            case 0:
                DocumentReaderCore.getInstance().logger.logInfo("onCharacteristicNotified battery level: " + i);

                // A value of -1 posts nothing. Any other value, including 0, is posted to the
                // handler as a ValueTask with kind 2.
                if (i != -1) {
                    ((CaptureActivity3) activity).handler.post(new tasks.ValueTask(i, 2, this));
                }
                break;
        }
    }

    @Override
    public void onDeviceConnecting(BluetoothDevice device) {
        switch (kind) {
            case 0:
                DocumentReaderCore.getInstance().logger.logInfo("onDeviceConnecting");
                CaptureActivity3 cameraActivity = (CaptureActivity3) activity;
                CaptureActivity3.postStatusUpdate(cameraActivity, "Connecting to torch...");
                break;
        }
    }

    @Override
    public void onDeviceReady() {
        switch (kind) {
            case 0:
                // Readiness is only logged; the screen state is not changed.
                DocumentReaderCore.getInstance().logger.logInfo("BLE is ready");
        }
    }

    @Override
    public void onDeviceSearching() {
        switch (kind) {
            case 0:
                DocumentReaderCore.getInstance().logger.logInfo("onDeviceSearching");
                CaptureActivity3 cameraActivity = (CaptureActivity3) activity;
                CaptureActivity3.postStatusUpdate(cameraActivity, "Searching a torch...");
        }
    }

    @Override
    public void onError(BluetoothDevice device, String message, int errorCode) {
        switch (kind) {
            case 0:
                CaptureActivity3 cameraActivity = (CaptureActivity3) activity;
                // The restart is deferred before the message is logged. The error code is not
                // used.
                cameraActivity.deferBleStart();
                DocumentReaderCore.getInstance().logger.logInfo("onError: " + message);
        }
    }

    @Override
    public void onStartFlashing() {
        switch (kind) {
            case 0:
                CaptureActivity3 cameraActivity = (CaptureActivity3) activity;
                FlashState flashState = cameraActivity.captureState;
                // Starting a flash clears the same three flags that a disconnect clears, so each
                // flash begins with no phase recorded.
                flashState.flashingWithDelay = false;
                flashState.stoppedBeforeFinish = false;
                flashState.stoppedWithDelay = false;
        }
    }

    @Override
    public void onStopFlashingWithDelay() {
        switch (kind) {
            case 0:
                DocumentReaderCore.getInstance().logger.logInfo("Device has stopped flashing");
                CaptureActivity3 cameraActivity = (CaptureActivity3) activity;
                // Marks the delayed stop and clears flashInProgress. The other two flags keep
                // their values.
                cameraActivity.captureState.stoppedWithDelay = true;
                cameraActivity.flashInProgress = false;
        }
    }

    @Override
    public void onStartFlashingWithDelay() {
        switch (kind) {
            case 0:
                ((CaptureActivity3) activity).captureState.flashingWithDelay = true;
        }
    }

    @Override
    public void onStopBeforeFinishFlashing() {
        switch (kind) {
            case 0:
                CaptureActivity3 cameraActivity = (CaptureActivity3) activity;
                // Locks the camera settings and sets isFlashing, which onDeviceDisconnected later
                // checks in order to unlock them.
                cameraActivity.cameraFragment.lockSettings(true, false);
                cameraActivity.isFlashing = true;
                cameraActivity.captureState.stoppedBeforeFinish = true;
        }
    }
}
