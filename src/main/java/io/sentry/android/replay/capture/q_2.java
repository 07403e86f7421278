package io.sentry.android.replay.capture;

import io.sentry.SentryOptions;
import java.util.concurrent.ScheduledExecutorService;

/** The strategy that records the whole session. */
public final class q_2 extends e_2 {
    /** The hub the segments go through. */
    public io.sentry.H_2 t;

    public q_2(SentryOptions options, ScheduledExecutorService executor) {
        super(options, executor);
    }
}
