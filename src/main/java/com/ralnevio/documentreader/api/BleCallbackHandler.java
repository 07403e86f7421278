package com.ralnevio.documentreader.api;

import android.bluetooth.BluetoothDevice;
import android.content.Intent;


import ble.BleEventListener;
import app.customization.DeviceChecker;
import app.dispatch.ActionRunner;
import app.imaging.LoggerBase;

/**
 * One listener serves two activities. Kind 0 expects CaptureActivity3, and the default branches
 * cast to RfidActivity. Several callbacks act only for kind 0 or only for kind 1, and ignore every
 * other kind.
 */
public final class BleCallbackHandler extends BleEventListener {
    public final int kind;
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
                ((LoggerBase) DocumentReaderCore.getInstance().logger).logInfo("BLE has connected");
                CaptureActivity3 cameraActivity = (CaptureActivity3) activity;
                CaptureActivity3.postMessage(cameraActivity,  text.StringResolver.getString(cameraActivity, cameraActivity.localization,  2131822059));
                cameraActivity.uiHandler.post(new ActionRunner(20, this));
                CaptureActivity3.postMessage(cameraActivity, text.StringResolver.getString(cameraActivity, cameraActivity.localization, 2131822059));
                break;
            default:
                ((LoggerBase) DocumentReaderCore.getInstance().logger).logInfo("BLE has connected");
                RfidActivity rfidActivity = (RfidActivity) activity;
                // Cleared so polling can run again after a reconnect.
                rfidActivity.isNeedToStopPolling = false;
                PermissionDialogFragment fragmentManager = rfidActivity.fragmentManager;

                // Dismissed only when the dialog exists and is added.
                if (fragmentManager != null && fragmentManager.isAdded()) {
                    rfidActivity.fragmentManager.dismiss();
                }

                rfidActivity.deviceIcon.setImageResource(2131165491);

                // The battery icon is refreshed only when DeviceChecker accepts the wrapper.
                // Otherwise the plain connected icon set above stays.
                if (DeviceChecker.isAvailable(rfidActivity.bleWrapper)) {
                    BleActivityBase.setBatteryIcon(rfidActivity.bleWrapper.getBatteryValue(), rfidActivity.deviceIcon);
                }

                break;
        }
    }

    @Override
    public final void onLinkLossOccurred(BluetoothDevice device) {
        switch (kind) {
            case 0:
                ((LoggerBase) DocumentReaderCore.getInstance().logger).logInfo("Connection loss");
                // A link loss reuses the disconnect path, so both kinds get the same recovery.
                onDeviceDisconnected(device);
                break;
            default:
                ((LoggerBase) DocumentReaderCore.getInstance().logger).logInfo("Connection loss");
                onDeviceDisconnected(device);
        }
    }

    @Override
    public final void onDeviceStopSearching() {
        BleActivityBase activity = this.activity;
        switch (kind) {
            case 0:
                ((LoggerBase) DocumentReaderCore.getInstance().logger).logInfo("onDeviceStopSearching");
                CaptureActivity3 captureActivity = (CaptureActivity3) activity;
                // Search restarts only if no device is connected. The search stopping after a
                // successful connection does nothing.
                if (!captureActivity.bleWrapper.isConnected()) {
                    CaptureActivity3.postMessage(captureActivity, text.StringResolver.getString(captureActivity, captureActivity.localization, 2131822059));
                    captureActivity.deferBleStart();
                }
                break;
            default:
            ((LoggerBase) DocumentReaderCore.getInstance().logger).logInfo("onDeviceStopSearching");
            RfidActivity rfidActivity = (RfidActivity) activity;
            if (!rfidActivity.bleWrapper.isConnected()) {
                rfidActivity.deferBleStart();
            }
        }
    }

    @Override
    public final void onDeviceDisconnected(BluetoothDevice device) {
        switch (kind) {
            case 0:
                ((LoggerBase) DocumentReaderCore.getInstance().logger).logInfo("BLE has disconnected");
                CaptureActivity3 cameraActivity = (CaptureActivity3) activity;
                cameraActivity.deferBleStart();
                // All three flash flags are reset so a later session does not inherit a
                // half-finished flash sequence.
                FlashState flashState = cameraActivity.captureState;
                flashState.flashingWithDelay = false;
                flashState.stoppedBeforeFinish = false;
                flashState.stoppedWithDelay = false;

                if (cameraActivity.isFlashing) {
                    cameraActivity.cameraController.setFlash(false, false);
                }

                // UiTask2 kind 0 casts its target to BleCallbackHandler, so this instance must be
                // passed.
                cameraActivity.uiHandler.post(new UiTask2(0, this));
                break;
            default:
                RfidActivity rfidActivity = (RfidActivity) activity;
                rfidActivity.deviceIcon.setImageResource(2131165492);
                rfidActivity.deferBleStart();
        }
    }

    @Override
    public final void onBatteryValueReceived(int i) {
        switch (kind) {
            case 0:
                ((LoggerBase) DocumentReaderCore.getInstance().logger).logInfo("onCharacteristicNotified battery level: " + i);

                // A value of -1 is only logged, and no UI update is posted.
                if (i != -1) {
                    ((CaptureActivity3) activity).uiHandler.post(new tasks.ValueTask(i, 2, this));
                }
                break;
            default:
                ((LoggerBase) DocumentReaderCore.getInstance().logger).logInfo("onCharacteristicNotified battery level: " + i);
                RfidActivity rfidActivity = (RfidActivity) activity;
                // The MTU request comes first, then the connected handling is replayed. The
                // default connected branch never reads the device, so null is accepted there.
                rfidActivity.requestMtu();
                rfidActivity.bleCallback.onDeviceConnected(null);
        }
    }

    @Override
    public void onDeviceConnecting(BluetoothDevice device) {
        switch (kind) {
            case 0:
                ((LoggerBase) DocumentReaderCore.getInstance().logger).logInfo("onDeviceConnecting");
                CaptureActivity3 cameraActivity = (CaptureActivity3) activity;
                CaptureActivity3.postMessage(cameraActivity, "Connecting to torch...");
                break;
        }
    }

    @Override
    public void onDeviceReady() {
        switch (kind) {
            case 0:
                ((LoggerBase) DocumentReaderCore.getInstance().logger).logInfo("BLE is ready");
        }
    }

    @Override
    public void onDeviceSearching() {
        switch (kind) {
            case 0:
                ((LoggerBase) DocumentReaderCore.getInstance().logger).logInfo("onDeviceSearching");
                CaptureActivity3 cameraActivity = (CaptureActivity3) activity;
                CaptureActivity3.postMessage(cameraActivity, "Searching a torch...");
        }
    }

    @Override
    public void onError(BluetoothDevice device, String message, int errorCode) {
        switch (kind) {
            case 0:
                CaptureActivity3 cameraActivity = (CaptureActivity3) activity;
                cameraActivity.deferBleStart();
                ((LoggerBase) DocumentReaderCore.getInstance().logger).logInfo("onError: " + message);
        }
    }

    @Override
    public void onStartFlashing() {
        switch (kind) {
            case 0:
                CaptureActivity3 cameraActivity = (CaptureActivity3) activity;
                FlashState flashState = cameraActivity.captureState;
                // This clears the same flags as a disconnect, so each flash cycle starts from a
                // clean state.
                flashState.flashingWithDelay = false;
                flashState.stoppedBeforeFinish = false;
                flashState.stoppedWithDelay = false;
        }
    }

    @Override
    public void onStopFlashingWithDelay() {
        switch (kind) {
            case 0:
                ((LoggerBase) DocumentReaderCore.getInstance().logger).logInfo("Device has stopped flashing");
                CaptureActivity3 cameraActivity = (CaptureActivity3) activity;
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
                // The camera flash takes over when the device stops before finishing, and
                // isFlashing records that the disconnect path must turn it off.
                cameraActivity.cameraController.setFlash(true, false);
                cameraActivity.isFlashing = true;
                cameraActivity.captureState.stoppedBeforeFinish = true;
        }
    }

    @Override
    public void onParametersResponse(byte[] bytes) {
        switch (kind) {
            // Only kind 1 powers on in reply to parameters. Other kinds ignore the response.
            case 1:
                ((RfidActivity) activity).bleWrapper.powerOn();
        }
    }

    @Override
    public void onCardStatusChanged(byte[] bytes, boolean isCardExist) {
        switch (kind) {
            case 1:
                RfidActivity rfidActivity = (RfidActivity) activity;
                if (isCardExist) {
                    rfidActivity.bleWrapper.powerOff();
                } else {
                    // This relies on rfidSession having been set to a SensorData by
                    // onReceivedATRResponse. Marking it completed and counting down the latch
                    // releases whoever waits on the session.
                    rfid.SensorData sensorData = (rfid.SensorData) rfidActivity.viewModel.rfidSession;
                    sensorData.completed = true;
                    sensorData.latch.countDown();
                }
        }
    }

    @Override
    public void onReceivedATRResponse(byte[] bytes) {
        switch (kind) {
            case 1:
                RfidActivity rfidActivity = (RfidActivity) activity;
                rfidActivity.viewModel.rfidSession = new rfid.SensorData(rfidActivity.bleWrapper);
                Intent intent = new Intent(rfidActivity, RfidActivity.class);
                // 536870912 is Intent.FLAG_ACTIVITY_SINGLE_TOP, so an RfidActivity already on top
                // receives the intent instead of a new instance being created.
                intent.setFlags(536870912);
                rfidActivity.startActivity(intent);
        }
    }

    @Override
    public void onMtuChanged(int mtu) {
        switch (kind) {
            case 1:
                RfidActivity rfidActivity = (RfidActivity) activity;
                // Polling starts only once the MTU has changed, with the stop flag cleared first
                // so it is not cancelled at once.
                rfidActivity.isNeedToStopPolling = false;
                rfidActivity.bleWrapper.startPolling();
        }
    }
}
