package rfid;

import bluetooth.ApduListener;

import com.ralnevio.documentreader.api.ble.BLEWrapper;
import com.ralnevio.documentreader.api.nfc.IUniversalNfcTag;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * The chip card in the BLE reader device: APDUs go through the device, and each waits for the
 * device's answer until the timeout or until the card is removed (completed).
 */
public final class SensorData implements IUniversalNfcTag, ApduListener {
    public final BLEWrapper wrapper;
    public volatile boolean completed;
    public CountDownLatch latch = new CountDownLatch(1);
    public int timeout = 15000;
    private byte[] response;

    public SensorData(BLEWrapper wrapper) {
        this.wrapper = wrapper;
    }

    @Override
    public void connect() {
    }

    @Override
    public int getTransceiveTimeout() {
        return timeout;
    }

    @Override
    public void setTransceiveTimeout(int timeout) {
        this.timeout = timeout;
    }

    @Override
    public byte[] sendApduCommand(byte[] apduCommand) {
        if (completed) return null;
        response = null;
        latch = new CountDownLatch(1);
        wrapper.transmitApdu(apduCommand, this);
        try {
            latch.await(timeout, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        wrapper.removeApduListener();
        return response;
    }

    @Override
    public void onBleResponse(byte[] data) {
        response = data;
        latch.countDown();
    }
}
