package app.response;

/** Result of one face service request: the body on success, the error message otherwise. */
public final class ApiResult {
    public String data;
    public String error;
    public boolean success;

    public String getError() {
        return error;
    }
}
