package app.util;

/** The handle of a traced asynchronous call (kind 0); INITIAL_STATE is the state such a call starts in. */
public class Tracer {
    public static final Object INITIAL_STATE = new Object();
    public final int kind;

    public Tracer(int kind) {
        this.kind = kind;
    }
}
