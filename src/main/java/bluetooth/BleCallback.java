/*
 * Groups the device events into search and connection lifecycle, GATT traffic, flashing, and card,
 * licence and APDU/ATR replies. An implementation must supply every one of them, which is why
 * BleEventListener supplies empty defaults.
 */
package bluetooth;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

/** Events of the optional BLE device module, forwarded by BLEWrapper to every registered callback. */
public interface BleCallback {
    void onDeviceStopSearching();
    void onStopFlashingWithDelay();
    void onDeviceSearching();
    void onLinkLossOccurred(BluetoothDevice device);
    void onDeviceConnected(BluetoothDevice device);
    void onDeviceConnecting(BluetoothDevice device);
    void onDeviceDisconnected(BluetoothDevice device);
    void onDeviceDisconnecting(BluetoothDevice device);
    void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic);
    /**
     * No value parameter is passed, so an implementation reads the notified bytes from the
     * characteristic itself.
     */
    void onCharacteristicNotified(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic);
    void onDeviceReady();
    void onError(BluetoothDevice device, String message, int code);
    void onServicesDiscovered(BluetoothDevice device);
    void onBatteryValueReceived(int value);
    void onStartFlashing();
    void onStartFlashingWithDelay();
    void onStopFlashing();
    void onStopBeforeFinishFlashing();
    void onCardStatusChanged(byte[] data, boolean present);
    void onParametersResponse(byte[] data);
    void onMtuChanged(int mtu);
    /**
     * BleLicenseCallback treats success false as no licence and stores null.
     */
    void onGotLicense(boolean success, String message, byte[] license);
    void onReceivedAPDUResponse(byte[] bytes);
    void onReceivedATRResponse(byte[] data);
}
