package io.sentry;

/** How severe a log line or event is. */
public enum SentryLevel {
    DEBUG,
    INFO,
    WARNING,
    ERROR,
    FATAL
}
