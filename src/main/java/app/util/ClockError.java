package app.util;

/** A background operation that failed, with why. */
public final class ClockError extends ClockValue {
    public final Throwable throwable;

    public ClockError(Throwable throwable) {
        this.throwable = throwable;
    }
}
