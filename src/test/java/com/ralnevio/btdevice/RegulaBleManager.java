package com.ralnevio.btdevice;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;

/**
 * Stands in, in tests only, for the optional BLE device module that BLEWrapper loads by
 * reflection (the app itself ships without it): it records the scan it is asked for.
 */
public class RegulaBleManager {
    public static final int STATE_SEARCHING = 1;
    public BluetoothAdapter.LeScanCallback scanCallback;
    public String scanFilter;

    public RegulaBleManager(Context context, boolean changeMtu, Object callback) {
    }

    public void startDeviceScan(BluetoothAdapter.LeScanCallback callback, String filter) {
        scanCallback = callback;
        scanFilter = filter;
    }

    public void stopDeviceScan() {
        scanCallback = null;
    }

    public void disconnect() {
    }

    public int getConnectionState() {
        return scanCallback != null ? STATE_SEARCHING : 0;
    }
}
