package bluetooth;

/** Receives the device's answer to one APDU sent by BLEWrapper.transmitApdu. */
public interface ApduListener {
    void onBleResponse(byte[] response);
}
