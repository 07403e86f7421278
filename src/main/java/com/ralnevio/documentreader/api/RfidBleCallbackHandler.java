/*
 * Turns the BLE reader's events into RfidActivity state and reader commands. On connect it clears
 * isNeedToStopPolling, dismisses the permission dialog and shows the device and battery icons. A
 * battery reading requests an MTU and repeats the connect steps, an MTU change starts polling, a
 * parameters response powers the reader on, and an ATR response opens a new SensorData session and
 * starts RfidActivity again. A card status either powers the reader off or completes that session,
 * while disconnects, link loss and a search that ends unconnected each call deferBleStart.
 */
package com.ralnevio.documentreader.api;

import android.bluetooth.BluetoothDevice;
import android.content.Intent;

import ble.BleEventListener;
import app.customization.DeviceChecker;

/**
 * The RFID screen's listener of the BLE reader device (taken out of BleCallbackHandler, which
 * serves the capture screen).
 */
public final class RfidBleCallbackHandler extends BleEventListener {
    public final RfidActivity activity;

    public RfidBleCallbackHandler(RfidActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDeviceConnected(BluetoothDevice device) {
        RfidActivity activity = this.activity;
        DocumentReaderCore.getInstance().logger.logInfo("BLE has connected");
        RfidActivity rfidActivity = (RfidActivity) activity;
        // Cleared here and again in onMtuChanged just before polling starts.
        rfidActivity.isNeedToStopPolling = false;
        PermissionDialogFragment fragmentManager = rfidActivity.fragmentManager;

        // Dismissed only when the dialog exists and is added.
        if (fragmentManager != null && fragmentManager.isAdded()) {
            rfidActivity.fragmentManager.dismiss();
        }

        // This image is shown on connect and a different one in onDeviceDisconnected; when
        // DeviceChecker reports the wrapper available, the battery icon is then drawn onto the
        // same view.
        rfidActivity.deviceIcon.setImageResource(2131165491);

        if (DeviceChecker.isAvailable(rfidActivity.bleWrapper)) {
            BleActivityBase.setBatteryIcon(rfidActivity.bleWrapper.getBatteryValue(), rfidActivity.deviceIcon);
        }
    }

    @Override
    public final void onLinkLossOccurred(BluetoothDevice device) {
        DocumentReaderCore.getInstance().logger.logInfo("Connection loss");
        // Link loss is logged, then handled exactly as a disconnect.
        onDeviceDisconnected(device);
    }

    @Override
    public final void onDeviceStopSearching() {
        RfidActivity activity = this.activity;
        DocumentReaderCore.getInstance().logger.logInfo("onDeviceStopSearching");
        RfidActivity rfidActivity = (RfidActivity) activity;
        // A search that ends after a connection was made does not schedule a restart.
        if (!rfidActivity.bleWrapper.isConnected()) {
        rfidActivity.deferBleStart();
        }
    }

    @Override
    public final void onDeviceDisconnected(BluetoothDevice device) {
        RfidActivity activity = this.activity;
        RfidActivity rfidActivity = (RfidActivity) activity;
        rfidActivity.deviceIcon.setImageResource(2131165492);
        rfidActivity.deferBleStart();
    }

    @Override
    public final void onBatteryValueReceived(int i) {
        DocumentReaderCore.getInstance().logger.logInfo("onCharacteristicNotified battery level: " + i);
        RfidActivity rfidActivity = (RfidActivity) activity;
        // onDeviceConnected never reads its device argument, so null is passed; in this class
        // startPolling is called only from onMtuChanged, so polling waits for the MTU reply.
        rfidActivity.requestMtu();
        rfidActivity.bleCallback.onDeviceConnected(null);
    }

    @Override
    public void onParametersResponse(byte[] bytes) {
        // Powers on in reply to parameters.
        ((RfidActivity) activity).bleWrapper.powerOn();
    }

    @Override
    public void onCardStatusChanged(byte[] bytes, boolean isCardExist) {
        RfidActivity rfidActivity = (RfidActivity) activity;
        // A card present powers the reader off; no card marks the SensorData session completed and
        // counts down its latch, so whatever waits on it can go on. This needs rfidSession to hold
        // the SensorData that onReceivedATRResponse stores.
        if (isCardExist) {
            rfidActivity.bleWrapper.powerOff();
        } else {
            rfid.SensorData sensorData = (rfid.SensorData) rfidActivity.viewModel.rfidSession;
            sensorData.completed = true;
            sensorData.latch.countDown();
        }
    }

    @Override
    public void onReceivedATRResponse(byte[] bytes) {
        RfidActivity rfidActivity = (RfidActivity) activity;
        // The session is kept on the view model so onCardStatusChanged can later find and complete
        // it.
        rfidActivity.viewModel.rfidSession = new rfid.SensorData(rfidActivity.bleWrapper);
        Intent intent = new Intent(rfidActivity, RfidActivity.class);
        intent.setFlags(536870912);
        rfidActivity.startActivity(intent);
    }

    @Override
    public void onMtuChanged(int mtu) {
        RfidActivity rfidActivity = (RfidActivity) activity;
        rfidActivity.isNeedToStopPolling = false;
        rfidActivity.bleWrapper.startPolling();
    }
}
