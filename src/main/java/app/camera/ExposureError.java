package app.camera;

/** An error sent back for a camera call: code, message, details. */
public final class ExposureError extends RuntimeException {
    public final String code;
    public final Object details;

    public ExposureError(String code, String message, Object details) {
        super(message);
        this.code = code;
        this.details = details;
    }
}
