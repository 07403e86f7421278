package bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

import com.ralnevio.documentreader.api.ble.BLEWrapper;

/** Scan result of RegulaBleService: the first device with the configured name stops the scan and is connected. */
public final class ScanCallback implements BluetoothAdapter.LeScanCallback {
    public final String deviceName;
    public final BLEWrapper wrapper;

    public ScanCallback(String deviceName, BLEWrapper wrapper) {
        this.deviceName = deviceName;
        this.wrapper = wrapper;
    }

    @Override
    public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
        if (device != null && deviceName.equals(device.getName())) {
            wrapper.stopDeviceScan();
            wrapper.connect(device);
        }
    }
}
