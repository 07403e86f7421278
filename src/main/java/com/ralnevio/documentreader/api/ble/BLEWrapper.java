package com.ralnevio.documentreader.api.ble;

import bluetooth.ApduListener;

import bluetooth.BleCallback;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.content.Context;

import androidx.annotation.Keep;

import com.ralnevio.documentreader.api.DocumentReaderCore;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

import static app.reflect.ParcelReader.find;
import static app.reflect.ParcelReader.invoke;

/**
 * Interface wrapper for BLE manager instance.
 */
@Keep
@SuppressWarnings({"unused", "FieldCanBeLocal"})
public class BLEWrapper implements BleCallback {

    // Held as Object and reached only through reflection, so this class needs no compile-time link
    // to the manager class. It stays null until initializeBleManager succeeds, and disconnect sets
    // it back to null.
    private Object bleManager;
    // Every BleCallback event is forwarded to each entry in insertion order. Duplicates are kept,
    // so a callback added twice gets every event twice, and removeCallback drops only one copy.
    private List<BleCallback> mCallbacks;
    // Read only when initializeBleManager builds the manager, so changing it later affects only
    // the next manager created.
    private boolean isChangeMTU;
    // Static and shared by all wrappers. It is copied from the manager class on each
    // initializeBleManager and stays 0 until that succeeds.
    public static int STATE_SEARCHING;
    private Context context;

    // Only one listener is held at a time; each transmitApdu replaces it.
    private ApduListener apduListener;

    // Builds no manager. Only the connect methods create one lazily; every other call needs
    // initializeBleManager first.
    public BLEWrapper(Context context) {
        this.context = context;
        mCallbacks = new ArrayList<>();
    }

    public BLEWrapper(Context context, BleCallback bleCallback) {
        this.context = context;
        this.mCallbacks = new ArrayList<>();
        this.mCallbacks.add(bleCallback);
    }

    /**
     * BLE wrapper constructor. Used for work with UV lamp functionality
     * on BT devices Reader.
     * <p>
     * As a first argument should be passed an application context.
     * <p>
     * As a second argument should be passed a boolean value. This value identifies how
     * will be used maximum transmission unit (MTU) during connection to device.
     * <p>
     * Use {@link #requestMaxMtu()} method to change MTU size to maximum during connection.
     *
     * @param context     application context
     * @param isChangeMTU whether the MTU is changed during connection
     * @param bleCallback callback receiving BLE events
     */
    public BLEWrapper(Context context, boolean isChangeMTU, BleCallback bleCallback) {
        // isChangeMTU is set before initializeBleManager because it is passed to the manager
        // constructor there.
        this.context = context;
        this.mCallbacks = new ArrayList<>();
        this.mCallbacks.add(bleCallback);
        this.isChangeMTU = isChangeMTU;
        initializeBleManager();
    }

    public void addCallback(BleCallback bleCallback) {
        this.mCallbacks.add(bleCallback);
    }

    public void removeCallback(BleCallback bleCallback) {
        mCallbacks.remove(bleCallback);
    }

    /**
     * Method used for setting MTU value see constructor {@link #BLEWrapper(Context, boolean, BleCallback)}
     *
     * @param changeMTU whether the MTU is changed during connection
     */
    public void setChangeMTU(boolean changeMTU) {
        // Takes effect only when initializeBleManager next builds a manager.
        this.isChangeMTU = changeMTU;
    }

    public void removeAllCallbacks() {
        mCallbacks.clear();
    }


    @Override
    public void onDeviceStopSearching() {
        // The list is iterated directly, so a callback must not call addCallback, removeCallback
        // or removeAllCallbacks while handling an event. The foreach would throw
        // ConcurrentModificationException.
        for (BleCallback bleCallback : mCallbacks)
            bleCallback.onDeviceStopSearching();
    }

    @Override
    public void onStopFlashingWithDelay() {
        for (BleCallback bleCallback : mCallbacks)
            bleCallback.onStopFlashingWithDelay();
    }

    @Override
    public void onDeviceSearching() {
        for (BleCallback bleCallback : mCallbacks)
            bleCallback.onDeviceSearching();
    }

    @Override
    public void onLinkLossOccurred(BluetoothDevice device) {
        for (BleCallback bleCallback : mCallbacks)
            bleCallback.onLinkLossOccurred(device);
    }

    @Override
    public void onDeviceConnected(BluetoothDevice device) {
        for (BleCallback bleCallback : mCallbacks)
            bleCallback.onDeviceConnected(device);
    }

    @Override
    public void onDeviceConnecting(BluetoothDevice device) {
        for (BleCallback bleCallback : mCallbacks)
            bleCallback.onDeviceConnecting(device);
    }

    @Override
    public void onDeviceDisconnected(BluetoothDevice device) {
        for (BleCallback bleCallback : mCallbacks)
            bleCallback.onDeviceDisconnected(device);

        // A pending APDU listener receives a single 0x00 byte on disconnect, so a caller waiting
        // on transmitApdu still gets a response. The listener is not cleared here.
        if (apduListener != null) {
            byte[] bytes = new byte[1];
            bytes[0] = 0x00;

            apduListener.onBleResponse(bytes);
        }
    }

    @Override
    public void onDeviceDisconnecting(BluetoothDevice device) {
        for (BleCallback bleCallback : mCallbacks)
            bleCallback.onDeviceDisconnecting(device);
    }

    @Override
    public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        for (BleCallback bleCallback : mCallbacks)
            bleCallback.onCharacteristicWrite(gatt, characteristic);
    }

    @Override
    public void onCharacteristicNotified(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        for (BleCallback bleCallback : mCallbacks)
            bleCallback.onCharacteristicNotified(gatt, characteristic);
    }

    @Override
    public void onDeviceReady() {
        for (BleCallback bleCallback : mCallbacks)
            bleCallback.onDeviceReady();
    }

    @Override
    public void onError(BluetoothDevice device, String message, int code) {
        for (BleCallback bleCallback : mCallbacks)
            bleCallback.onError(device, message, code);
    }

    @Override
    public void onServicesDiscovered(BluetoothDevice device) {
        for (BleCallback bleCallback : mCallbacks)
            bleCallback.onServicesDiscovered(device);
    }

    @Override
    public void onBatteryValueReceived(int value) {
        for (BleCallback bleCallback : mCallbacks)
            bleCallback.onBatteryValueReceived(value);
    }

    @Override
    public void onStartFlashing() {
        for (BleCallback bleCallback : mCallbacks)
            bleCallback.onStartFlashing();
    }

    @Override
    public void onStartFlashingWithDelay() {
        for (BleCallback bleCallback : mCallbacks)
            bleCallback.onStartFlashingWithDelay();
    }

    @Override
    public void onStopFlashing() {
        for (BleCallback bleCallback : mCallbacks)
            bleCallback.onStopFlashing();
    }

    @Override
    public void onStopBeforeFinishFlashing() {
        for (BleCallback bleCallback : mCallbacks)
            bleCallback.onStopBeforeFinishFlashing();
    }

    @Override
    public void onCardStatusChanged(byte[] data, boolean present) {
        for (BleCallback bleCallback : mCallbacks)
            bleCallback.onCardStatusChanged(data, present);
    }

    @Override
    public void onParametersResponse(byte[] data) {
        for (BleCallback bleCallback : mCallbacks)
            bleCallback.onParametersResponse(data);
    }

    @Override
    public void onMtuChanged(int mtu) {
        for (BleCallback bleCallback : mCallbacks)
            bleCallback.onMtuChanged(mtu);
    }

    @Override
    public void onGotLicense(boolean success, String message, byte[] license) {
        for (BleCallback bleCallback : mCallbacks)
            bleCallback.onGotLicense(success, message, license);
    }

    @Override
    public void onReceivedAPDUResponse(byte[] bytes) {
        for (BleCallback bleCallback : mCallbacks)
            bleCallback.onReceivedAPDUResponse(bytes);

        // The APDU listener is called after all registered callbacks. It is not cleared, so it
        // also gets every later response until removeApduListener or the next transmitApdu.
        if (apduListener != null) apduListener.onBleResponse(bytes);
    }

    @Override
    public void onReceivedATRResponse(byte[] data) {
        for (BleCallback bleCallback : mCallbacks)
            bleCallback.onReceivedATRResponse(data);
    }

    /**
     * This method is used for connecting to available device.
     */
    public void connect() {
        // The connect methods are the only ones that create the manager when it is missing.
        if (bleManager == null) initializeBleManager();

        invoke(bleManager, find(bleManager, "connect"));
    }

    /**
     * This method is used for connecting to device using {@link BluetoothDevice} object.
     *
     * @param device Bluetooth device
     */
    public void connect(BluetoothDevice device) {
        if (bleManager == null) initializeBleManager();

        invoke(bleManager, find(bleManager, "connect", BluetoothDevice.class), device);
    }

    /**
     * This method is used for connecting to device by its address.
     *
     * @param address Bluetooth device address
     */
    public void connect(String address) {
        if (bleManager == null) initializeBleManager();

        invoke(bleManager, find(bleManager, "connect", String.class), address);
    }

    /**
     * This method is used for disconnecting from device.
     */
    public void disconnect() {
        // Clearing the callbacks also drops those passed to the constructor, so a reused wrapper
        // reports no events until callbacks are added again. With bleManager null, the next
        // connect builds a fresh manager.
        DocumentReaderCore.getInstance().logger.logInfo("disconnect");
        invoke(bleManager, find(bleManager, "disconnect"));
        mCallbacks.clear();

        bleManager = null;
    }

    /**
     * This method is used for getting instance of bleManager.
     * Using of interface {@link BleCallback} it is possible to get a lot
     * information about device.
     *
     * @return bleManager instance
     */
    public Object getBleManager() {
        return bleManager;
    }


    // Each call builds a new manager and overwrites the reference. If the class is absent, a
    // NullPointerException is thrown instead of ClassNotFoundException. Constructor failures are
    // only logged, which leaves bleManager as it was (null on a first call).
    public void initializeBleManager() {
        Class<?> bleManagerClassName;

        try {
            bleManagerClassName = Class.forName("com.ralnevio.btdevice.RegulaBleManager");
        } catch (ClassNotFoundException e) {
            throw new NullPointerException("BTDevice API is absent." +
                    " You should include BTDevice API to your project for working " +
                    "with UV torch functionality in your project.");
        }

        try {
            // getConstructor matches public parameter types exactly, so the primitive
            // boolean.class is required here, not Boolean.class.
            Constructor<?> constructor = bleManagerClassName.getConstructor(
                    Context.class,
                    boolean.class,
                    Object.class);
            bleManager = constructor.newInstance(this.context, isChangeMTU, this);
        } catch (InstantiationException e) {
            DocumentReaderCore.getInstance().logger.logInfoException(e);
        } catch (IllegalAccessException e) {
            DocumentReaderCore.getInstance().logger.logInfoException(e);
        } catch (InvocationTargetException e) {
            DocumentReaderCore.getInstance().logger.logInfoException(e);
        } catch (NoSuchMethodException e) {
            DocumentReaderCore.getInstance().logger.logInfoException(e);
        }

        try {
            // getField finds only public fields, and getInt(null) works only for a static int.
            Field field = bleManagerClassName.getField("STATE_SEARCHING");
            STATE_SEARCHING = field.getInt(null);
        } catch (NoSuchFieldException e) {
            DocumentReaderCore.getInstance().logger.logInfoException(e);
        } catch (IllegalAccessException e) {
            DocumentReaderCore.getInstance().logger.logInfoException(e);
        }
    }

    /**
     * This method is used for checking whether a command is being written to the device.
     *
     * @return true if a command is being written and false otherwise.
     */
    public boolean isCommandWriting() {
        Object result = invoke(bleManager, find(bleManager, "isCommandWriting"));
        // A null result is reported as false rather than unboxed.
        return result != null && (boolean) result;
    }

    /**
     * This method shows connection state of UV lamp.
     *
     * @return boolean value.
     */
    public boolean isConnected() {
        Object result = invoke(bleManager, find(bleManager, "isConnected"));
        return result != null && (boolean) result;
    }

    /**
     * This method shows are there a device ready for working with UV torch.
     *
     * @return boolean value.
     */
    public boolean isDeviceReady() {
        Object result = invoke(bleManager, find(bleManager, "isDeviceReady"));
        return result != null && (boolean) result;
    }

    public boolean isFlashing() {
        Object result = invoke(bleManager, find(bleManager, "isFlashing"));
        return result != null && (boolean) result;
    }

    public boolean isMtuValueMax() {
        Object result = invoke(bleManager, find(bleManager, "isMtuValueMax"));
        return result != null && (boolean) result;
    }

    public void powerOff() {
        invoke(bleManager, find(bleManager, "powerOff"));
    }

    public void powerOn() {
        invoke(bleManager, find(bleManager, "powerOn"));
    }

    public void readLicense() {
        invoke(bleManager, find(bleManager, "readLicense"));
    }

    /**
     * This method is used for stating scanning Bluetooth devices.
     */
    public void startDeviceScan(BluetoothAdapter.LeScanCallback leScanCallback) {
        // Unlike connect, this does not create a missing manager.
        invoke(bleManager, find(bleManager, "startDeviceScan", BluetoothAdapter.LeScanCallback.class), leScanCallback);
    }

    /**
     * This method is used for stating scanning Bluetooth devices
     * with a certain name.
     *
     * @param scanCallback callback receiving scan results
     * @param deviceName   name of the device to search for
     */
    public void startDeviceScan(BluetoothAdapter.LeScanCallback scanCallback, String deviceName) {
        invoke(bleManager, find(bleManager, "startDeviceScan", BluetoothAdapter.LeScanCallback.class, String.class), scanCallback, deviceName);
    }

    /**
     * This method stops scanning Bluetooth devices.
     */
    public void stopDeviceScan() {
        invoke(bleManager, find(bleManager, "stopDeviceScan"));

    }

    /**
     * Method disable polling on UV lamp.
     */
    public void stopPolling() {
        invoke(bleManager, find(bleManager, "stopPolling"));
    }

    public void startPolling() {
        invoke(bleManager, find(bleManager, "startPolling"));
    }

    /**
     * This method requests the battery level from the device.
     */
    public void readBatteryLevel() {
        invoke(bleManager, find(bleManager, "readBatteryLevel"));
    }

    /**
     * Returns the battery level, or 0 if it is unavailable.
     */
    public int getBatteryValue() {
        Object result = invoke(bleManager, find(bleManager, "getBatteryValue"));
        // 0 stands for "unavailable", so it cannot be told apart from a real reading of 0.
        return result != null ? (int) result : 0;
    }

    /**
     * Returns the hardware id of the device.
     */
    public Long getHardwareId() {
        // Not unboxed, so a missing value comes back as null.
        return (Long) invoke(bleManager, find(bleManager, "getHardwareId"));
    }

    public BluetoothDevice getConnectedDevice() {
        Object result = invoke(bleManager, find(bleManager, "getConnectedDevice"));
        return result != null ? (BluetoothDevice) result : null;
    }

    /**
     * This method is used for getting the connection state of the lamp.
     *
     * @return connection state, or 0 if it is unavailable.
     */
    public int getConnectionState() {
        Object result = invoke(bleManager, find(bleManager, "getConnectionState"));
        // The fallback 0 equals BluetoothProfile.STATE_DISCONNECTED, so a missing manager reads as
        // disconnected. RegulaBleService relies on this to rebuild its wrapper.
        return result != null ? (int) result : 0;
    }

    public String getFirmwareRevision() {
        return (String) invoke(bleManager, find(bleManager, "getFirmwareRevision"));
    }

    public String getHardwareRevision() {
        return (String) invoke(bleManager, find(bleManager, "getHardwareRevision"));
    }

    public String getManufacturerName() {
        return (String) invoke(bleManager, find(bleManager, "getManufacturerName"));
    }

    public String getModelNumber() {
        return (String) invoke(bleManager, find(bleManager, "getModelNumber"));
    }

    public String getSerialNumber() {
        return (String) invoke(bleManager, find(bleManager, "getSerialNumber"));
    }

    public String getSoftwareRevision() {
        return (String) invoke(bleManager, find(bleManager, "getSoftwareRevision"));
    }

    public void requestTurnOffAll() {
        invoke(bleManager, find(bleManager, "requestTurnOffAll"));
    }

    /**
     * Method is used for changing MTU to maximum size.
     */
    public void requestMaxMtu() {
        invoke(bleManager, find(bleManager, "requestMaxMtu"));
    }

    public void requestFlashing() {
        invoke(bleManager, find(bleManager, "requestFlashing"));
    }

    public void requestFlashingFullIR() {
        invoke(bleManager, find(bleManager, "requestFlashingFullIR"));
    }

    public void requestFlashingFullWhite() {
        invoke(bleManager, find(bleManager, "requestFlashingFullWhite"));
    }

    public void requestFlashingLeftIR() {
        invoke(bleManager, find(bleManager, "requestFlashingLeftIR"));
    }

    public void requestFlashingLeftWhite() {
        invoke(bleManager, find(bleManager, "requestFlashingLeftWhite"));
    }

    public void requestFlashingRightIR() {
        invoke(bleManager, find(bleManager, "requestFlashingRightIR"));
    }

    public void requestFlashingRightWhite() {
        invoke(bleManager, find(bleManager, "requestFlashingRightWhite"));
    }

    public void transmitApdu(byte[] bytes, ApduListener listener) {
        this.apduListener = listener;

        // The listener is stored before the command is sent, so a response is never delivered
        // before it is in place. The array is wrapped so the manager receives it as a single
        // byte[] argument.
        invoke(bleManager, find(bleManager, "transmitApdu", byte[].class), new Object[]{bytes});
    }

    public void removeApduListener() {
        this.apduListener = null;
    }
}
