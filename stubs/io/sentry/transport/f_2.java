// Stand-in for the crash reporter's current time provider (b: uptime in milliseconds).
package io.sentry.transport;

public interface f_2 {
    long b();
}
