package io.sentry;

/**
 * The face SDK's two-field holder (the roles io.sentry.k1_2 played for it): kind 20 is the licence
 * holder (i = licence update flag, j = licence bytes), kind 23 the error holder (i = the exception).
 */
public final class TaggedHolder {
    public final int h;
    public Object i;
    public Object j;

    /** Kind 23 leaves both fields null. */
    public TaggedHolder(int kind) {
        this.h = kind;
    }

    public TaggedHolder(Object second, int kind, Object first) {
        this.h = kind;
        this.j = second;
        this.i = first;
    }
}
