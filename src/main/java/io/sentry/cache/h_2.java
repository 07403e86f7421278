package io.sentry.cache;

import io.sentry.SentryOptions;

/** Keeps the scope's values on disk (the scope cache); a = the options. */
public final class h_2 {
    public final SentryOptions a;

    public h_2(SentryOptions options) {
        this.a = options;
    }
}
