package callback;

import errors.ErrorInfo;

/** Told once an operation ends; a null error means success. */
public interface ErrorCallback {
    void onError(ErrorInfo error);
}
