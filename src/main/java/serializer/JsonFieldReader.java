package serializer;

import app.docreader.model.IntPair;
import app.docreader.model.ScanResults;
import errors.ErrorInfo;

/** Told about an RFID chip read: progress (code, value) while it runs, then the outcome. */
public interface JsonFieldReader {
    void onResult(int action, ScanResults results, ErrorInfo error);

    void onProcessingParams(IntPair progress);
}
