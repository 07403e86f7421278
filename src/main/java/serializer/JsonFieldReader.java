package serializer;

import app.docreader.model.IntPair;

/** Told about an RFID chip read: progress (code, value) while it runs, then the outcome. */
public interface JsonFieldReader extends callbacks.ResultCallback {
    void onProcessingParams(IntPair progress);
}
