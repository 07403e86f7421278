package callbacks;

/** Told how a background job ended: success with its value, or failure with the exception. */
public interface CompletionCallback {
    void onSuccess(Object value);

    void onFailure(Exception exception);
}
