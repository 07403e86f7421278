// The crash reporter's Android options.
package io.sentry.android.core;

public class SentryAndroidOptions extends io.sentry.SentryOptions {
}
