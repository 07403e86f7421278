package app.futures;

/** Completes a future with a value or a failure. */
public interface ResultListener {
    void onSuccess(Object value);

    void onFailure(Throwable error);
}
