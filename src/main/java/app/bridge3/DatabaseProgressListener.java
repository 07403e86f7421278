package app.bridge3;

import errors.ErrorInfo;

/** Told once a database preparation ends. */
public interface DatabaseProgressListener {
    void onCompleted(boolean success, ErrorInfo error);
}
