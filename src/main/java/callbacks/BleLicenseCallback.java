package callbacks;

import java.util.concurrent.CountDownLatch;

import app.scan2.BleTransport;
import ble.BleEventListener;

/** Takes the licence the BLE reader device reports and releases the init that waits for it. */
public final class BleLicenseCallback extends BleEventListener {
    public final BleTransport transport;
    public final byte[][] license;
    public final CountDownLatch latch;

    public BleLicenseCallback(BleTransport transport, byte[][] license, CountDownLatch latch) {
        this.transport = transport;
        this.license = license;
        this.latch = latch;
    }

    @Override
    public void onGotLicense(boolean success, String message, byte[] license) {
        // A failed read leaves no licence, so init goes on without one.
        this.license[0] = success ? license : null;
        latch.countDown();
    }
}
