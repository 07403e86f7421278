// Stand-in for the crash reporter's hub (obfuscated io.sentry.H_2).
package io.sentry;

public interface H_2 {
    /** Flushes within the timeout. */
    default void p(long timeoutMillis) {
    }
}
