/*
 * Links an activity to a bound BLE service. On connect, it takes the service's BLE wrapper,
 * registers the activity's callback on it, scans if no device is connected and then notifies the
 * activity. On disconnect, it clears the bound flag and stops BLE.
 */
package com.ralnevio.documentreader.api;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import bluetooth.BleCallback;

import com.ralnevio.documentreader.api.ble.RegulaBleService;

public final class BleServiceConnection implements ServiceConnection {
    public final BleActivityBase bleManager;

    public BleServiceConnection(final BleActivityBase bleManager) {
        this.bleManager = bleManager;
    }

    @Override
    public void onServiceConnected(final ComponentName componentName, final IBinder binder) {
        final BleActivityBase bleManager = this.bleManager;
        bleManager.serviceBound = true;
        // The cast works only for an in-process binder that is a LocalBinder; any other binder
        // throws ClassCastException here.
        final RegulaBleService service = ((RegulaBleService.LocalBinder)binder).getService();
        final BleCallback bleCallback = bleManager.createBleCallback();
        (bleManager.bleWrapper = service.bleWrapper).addCallback(bleCallback);
        // A scan starts only when the wrapper has no device; the activity is notified either way.
        if (!bleManager.bleWrapper.isConnected()) {
            service.startScan();
        }
        bleManager.notifyDeviceConnected();
    }

    @Override
    public void onServiceDisconnected(final ComponentName componentName) {
        final BleActivityBase bleManager = this.bleManager;
        bleManager.serviceBound = false;
        // Clearing serviceBound first keeps the flag false while stopBle runs.
        bleManager.stopBle();
    }
}
