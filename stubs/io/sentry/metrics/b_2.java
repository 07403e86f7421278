// Stand-in for the crash reporter's metrics value (obfuscated name) that MultiServiceProvider's mode 19 makes.
package io.sentry.metrics;

public class b_2 {
}
