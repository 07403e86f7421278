// Stand-in for the crash reporter's build info helper (a: the package info flags).
package io.sentry.android.core;

public final class D_2 {
    public static int a() {
        return 0;
    }
}
