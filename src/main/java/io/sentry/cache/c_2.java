package io.sentry.cache;

import io.sentry.SentryOptions;

/** The envelope cache; h = the options. */
public final class c_2 {
    public final SentryOptions h;

    public c_2(SentryOptions options) {
        this.h = options;
    }
}
