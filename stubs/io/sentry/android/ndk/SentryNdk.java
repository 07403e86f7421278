// Stand-in for the crash reporter's NDK integration (a = init); its native library is not here.
package io.sentry.android.ndk;

public final class SentryNdk {
    public static void a() {
    }
}
