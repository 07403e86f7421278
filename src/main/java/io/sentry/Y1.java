package io.sentry;

/** One face of the face core's frame debug output; h holds its orientation. */
public final class Y1 {
    public final int kind;
    public Object h;

    public Y1() {
        this(0);
    }

    public Y1(int kind) {
        this.kind = kind;
    }
}
