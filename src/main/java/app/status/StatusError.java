package app.status;

/** An error reply ("status_code") of the person/group database. */
public final class StatusError extends Exception {
    public StatusError(String message) {
        super(message);
    }
}
