// The crash reporter's frame metrics collector (o last time, p whether a read is pending).
package io.sentry.android.core;

public class a_2 {
    public Object o;
    public final java.util.concurrent.atomic.AtomicBoolean p = new java.util.concurrent.atomic.AtomicBoolean();
}
