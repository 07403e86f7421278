package errors;

/**
 * An error reported by the document reader: a numeric code and a message. A cause given without a
 * code keeps code 0 and takes the cause's message.
 */
public class ErrorInfo extends Exception {
    public final int code;

    public ErrorInfo(int code) {
        this(code, (String) null);
    }

    public ErrorInfo(String message) {
        this(0, message);
    }

    public ErrorInfo(int code, String message) {
        super(message);
        this.code = code;
    }

    public ErrorInfo(Throwable cause) {
        this(0, cause == null ? null : cause.getMessage());
        initCause(cause);
    }
}
