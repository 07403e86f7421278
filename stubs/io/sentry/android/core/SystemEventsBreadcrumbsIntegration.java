// The crash reporter's system events integration (m its lock, l whether closed, a installs it).
package io.sentry.android.core;

public class SystemEventsBreadcrumbsIntegration {
    public final Object m = new Object();
    public boolean l;

    public void a(SentryAndroidOptions options) {
    }
}
