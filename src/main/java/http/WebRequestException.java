package http;

/** A request to the processing server that could not be sent or read. */
public class WebRequestException extends Exception {
    public WebRequestException(Throwable cause) {
        super(cause.getMessage(), cause);
    }
}
