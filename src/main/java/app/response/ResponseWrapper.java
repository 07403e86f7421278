package app.response;

/**
 * One reply of the face core or the face service: status (core result or service status), code
 * (the HTTP status or core code), body (text or a parsed value), error and the image bytes.
 */
public final class ResponseWrapper {
    public int status;
    public int code;
    public Object body;
    public Object error;
    public byte[] image;
    public int kind;
    public boolean success;

    public ResponseWrapper() {
    }

    public ResponseWrapper(boolean success) {
        this.success = success;
    }

    public ResponseWrapper(Object body, Exception error) {
        this.body = body;
        this.error = error;
    }

    public ResponseWrapper(Object body, Exception error, int code, int kind) {
        this.body = body;
        this.error = error;
        this.code = code;
        this.kind = kind;
    }

    @Override
    public String toString() {
        return "{status=" + status + ", code=" + code + ", body=" + body + ", error=" + error + "}";
    }
}
