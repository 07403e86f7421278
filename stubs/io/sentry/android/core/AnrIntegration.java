// The crash reporter's ANR integration (j its lock, i whether closed, a installs it).
package io.sentry.android.core;

public class AnrIntegration {
    public final Object j = new Object();
    public boolean i;

    public void a(SentryAndroidOptions options) {
    }
}
