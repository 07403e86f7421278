/*
 * A Payload holding Bluetooth LE data as bytes or text, plus a BLEWrapper field that both
 * constructors leave null.
 */
package app.scan2;

import com.ralnevio.documentreader.api.ble.BLEWrapper;

public final class BleTransport extends Payload {
    public BLEWrapper wrapper;

    public BleTransport(byte[] bleData) {
        super(bleData);
    }

    public BleTransport(String bleText) {
        super(bleText);
    }
}
