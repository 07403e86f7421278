package util;

/** The face core's debug output for one frame: value holds the per-face entries (io.sentry.Y1[]). */
public final class DiscardedEventCounter {
    public final int kind;
    public final boolean flag;
    public Object value;

    public DiscardedEventCounter(int kind, boolean flag) {
        this.kind = kind;
        this.flag = flag;
    }
}
