/*
 * Abstract checked exception carrying an int code. Only the int constructor sets it; the message
 * and cause constructors leave it at zero.
 */
package app.error;

public abstract class CodedException extends Exception {
    public int code;

    public CodedException(int code) {
        this.code = code;
    }

    public int getCode() {
        return this.code;
    }

    public CodedException(String message) {
        super(message);
    }

    public CodedException(Throwable cause) {
        super(cause);
    }
}
