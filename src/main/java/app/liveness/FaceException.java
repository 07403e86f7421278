/*
 * Exception carrying an integer errorCode, built either with an explicit message or from a code
 * alone. Code-only instances set mode 1, and getMessage then maps the code through
 * CoreErrorUtils.ordinal and StatusCodeMap.codeMap to fixed text.
 */
package app.liveness;

import enums.CoreErrorUtils;
import face.errors.CameraException;
import face.errors.StatusCodeMap;

public final class FaceException extends Exception {
    public final int errorCode;
    public int mode = 0;
    public Exception e;

    public FaceException(int code, String message) {
        super(message);
        this.errorCode = code;
    }

    public FaceException(int code) {
        super();
        this.mode = 1;
        this.errorCode = code;
    }

    public FaceException(int code, CameraException e) {
        this(code);
        this.e = e;
    }

    @Override
    public String getMessage() {
        if (this.mode != 1) {
            return super.getMessage();
        }
        switch (StatusCodeMap.codeMap[CoreErrorUtils.ordinal(this.errorCode)]) {
            case 1:
                return "In process already.";
            case 2:
                return "Context is null.";
            case 3:
                return "FaceSDK core is missing";
            case 4:
                return "FaceSDK internal error";
            case 5:
                return "Offline match mode unavailable.";
            default:
                // Unmapped codes use the wrapped CameraException's message, or else the superclass
                // message, which is null for the code-only constructors.
                CameraException cameraException = (CameraException) this.e;
                return cameraException != null ? cameraException.getMessage() : super.getMessage();
        }
    }
}
