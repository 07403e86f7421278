package app.util;

/** The tracer background operations run under; SUCCESS is the state of one that succeeded. */
public final class Clock {
    public static final ClockValue SUCCESS = new ClockValue();
    public static final Clock PRIMARY = new Clock(1);
    public static final Clock SECONDARY = new Clock(2);

    public final int kind;

    public Clock(int kind) {
        this.kind = kind;
    }
}
