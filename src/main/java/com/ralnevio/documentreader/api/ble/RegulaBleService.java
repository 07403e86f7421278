/*
 * Keeps one BLEWrapper alive inside an Android service: onCreate builds it and starts a scan,
 * onStartCommand rebuilds it when the device reports disconnected, and onDestroy tears it down.
 * Scanning begins only when the shared feature config holds a non-empty device name. Bound clients
 * get the service through LocalBinder and use its public bleWrapper field.
 */
package com.ralnevio.documentreader.api.ble;

import bluetooth.ScanCallback;

import android.app.Service;
import android.bluetooth.BluetoothProfile;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import com.ralnevio.documentreader.api.DocumentReaderCore;

public class RegulaBleService extends Service {

    public final LocalBinder binder = new LocalBinder();

    public BLEWrapper bleWrapper;

    @Override
    public final IBinder onBind(Intent intent) {
        DocumentReaderCore.getInstance().logger.logInfo("ble service binded");

        return binder;
    }

    @Override
    public final void onCreate() {
        DocumentReaderCore.getInstance().logger.logInfo("ble service created");
        super.onCreate();

        bleWrapper = new BLEWrapper(getApplicationContext());
        // The one-argument constructor creates no manager, so this call must come before
        // startScan, which invokes scanning on that manager.
        bleWrapper.initializeBleManager();

        startScan();
    }

    @Override
    public final void onDestroy() {
        DocumentReaderCore.getInstance().logger.logInfo("ble service destroyed");

        super.onDestroy();

        bleWrapper.stopDeviceScan();
        bleWrapper.disconnect();
        bleWrapper.removeAllCallbacks();

        bleWrapper = null;
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        DocumentReaderCore.getInstance().logger.logInfo("called start command, flags: " + flags + ", startId: " + startId);

        // getConnectionState returns 0 when no state is available, and STATE_DISCONNECTED is also
        // 0, so an unavailable state also triggers a full rebuild and a fresh scan.
        if (bleWrapper.getConnectionState() == BluetoothProfile.STATE_DISCONNECTED) {
            bleWrapper.stopDeviceScan();
            bleWrapper.disconnect();
            bleWrapper.removeAllCallbacks();

            bleWrapper = new BLEWrapper(getApplicationContext());
            bleWrapper.initializeBleManager();

            startScan();
        }

        // START_STICKY asks the system to restart the service after it is killed.
        return START_STICKY;
    }

    public final void startScan() {
        String deviceName = DocumentReaderCore.getInstance().featureConfig.deviceName;

        DocumentReaderCore.getInstance().logger.logInfo("Start scan device: " + deviceName);
        if (null != deviceName && !deviceName.isEmpty())
            bleWrapper.startDeviceScan(new ScanCallback(deviceName, bleWrapper), "Regula");
    }

    public class LocalBinder extends Binder {
        public RegulaBleService getService() {
            return RegulaBleService.this;
        }
    }
}
