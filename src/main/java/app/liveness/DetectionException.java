/*
 * Checked exception that carries only an integer error code and no message.
 */
package app.liveness;

public final class DetectionException extends Exception {
    public final int errorCode;

    public DetectionException(int code) {
        this.errorCode = code;
    }
}
