package app.bridge3;

import app.docreader.model.IntPair;

/** The app's RFID reading callback, also told the reading's progress (code, value) while the chip is read. */
public interface RfidCallback {
    void onProcessingParams(IntPair progress);
}
