package callbacks;

import app.docreader.model.ScanResults;
import errors.ErrorInfo;

/** Told when a recognition or RFID reading ends (or reports a step): the action, results and error. */
public interface ResultCallback {
    void onResult(int action, ScanResults results, ErrorInfo error);
}
