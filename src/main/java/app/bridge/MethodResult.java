package app.bridge;

import io.flutter.plugin.common.MethodChannel;

/** A method call's reply: success with a value, or failure with the exception's message. */
public final class MethodResult {
    private final MethodChannel.Result result;

    public MethodResult(MethodChannel.Result result) {
        this.result = result;
    }

    public void success(Object value) {
        result.success(value);
    }

    public void failure(Exception exception) {
        result.error("firebase_core", exception == null ? null : exception.getMessage(), null);
    }
}
