package errors;

/** A failed request to the processing server, with the server's or the connection's message. */
public class RequestError extends Exception {
    public RequestError() {
    }

    public RequestError(String message) {
        super(message);
    }
}
