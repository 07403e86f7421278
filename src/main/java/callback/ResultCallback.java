package callback;

/** Told the page of items a face person-database request returned, or its error. */
public interface ResultCallback {
    void deliverPage(Object page);

    void onError(String error);
}
