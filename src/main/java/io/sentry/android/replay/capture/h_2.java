package io.sentry.android.replay.capture;

import io.sentry.SentryOptions;
import java.util.concurrent.ScheduledExecutorService;

/** The strategy that keeps the last frames in a buffer until an error is captured. */
public final class h_2 extends e_2 {
    /** The segments waiting to be sent, oldest first, and the hub they go through. */
    public final java.util.ArrayList w = new java.util.ArrayList();
    public io.sentry.H_2 t;

    public h_2(SentryOptions options, ScheduledExecutorService executor) {
        super(options, executor);
    }
}
