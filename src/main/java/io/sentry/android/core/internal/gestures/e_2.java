package io.sentry.android.core.internal.gestures;

/** Tracks user interactions; e = the transaction it put on the scope. */
public final class e_2 {
    public Object e;
}
