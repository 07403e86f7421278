package app.result;

/** The face core's init outcome: success, the error, and the core's version info (variant). */
public final class ResultHolder {
    public Object exception;
    public boolean success;
    public Object variant;
}
