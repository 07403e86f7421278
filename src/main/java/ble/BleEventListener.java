/*
 * Gives every BleCallback event an empty body, so a subclass overrides only the events it cares
 * about and the rest are dropped silently. BleLicenseCallback, for example, overrides just
 * onGotLicense and inherits the other empty handlers.
 */
package ble;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

import bluetooth.BleCallback;

/** BleCallback with every event ignored; listeners override the ones they need. */
public abstract class BleEventListener implements BleCallback {
    public void onDeviceStopSearching() {}
    public void onStopFlashingWithDelay() {}
    public void onDeviceSearching() {}
    public void onLinkLossOccurred(BluetoothDevice device) {}
    public void onDeviceConnected(BluetoothDevice device) {}
    public void onDeviceConnecting(BluetoothDevice device) {}
    public void onDeviceDisconnected(BluetoothDevice device) {}
    public void onDeviceDisconnecting(BluetoothDevice device) {}
    public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {}
    public void onCharacteristicNotified(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {}
    public void onDeviceReady() {}
    /**
     * Errors are dropped by default too; a subclass that has to notice a failure must override
     * this.
     */
    public void onError(BluetoothDevice device, String message, int code) {}
    public void onServicesDiscovered(BluetoothDevice device) {}
    public void onBatteryValueReceived(int value) {}
    public void onStartFlashing() {}
    public void onStartFlashingWithDelay() {}
    public void onStopFlashing() {}
    public void onStopBeforeFinishFlashing() {}
    public void onCardStatusChanged(byte[] data, boolean present) {}
    public void onParametersResponse(byte[] data) {}
    public void onMtuChanged(int mtu) {}
    /**
     * Empty here, so a subclass that blocks until the licence arrives must override this and
     * release its waiter itself, also when success is false, or the wait never ends.
     */
    public void onGotLicense(boolean success, String message, byte[] license) {}
    public void onReceivedAPDUResponse(byte[] bytes) {}
    public void onReceivedATRResponse(byte[] data) {}
}
