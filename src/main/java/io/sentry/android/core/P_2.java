package io.sentry.android.core;

import java.util.concurrent.atomic.AtomicLong;

/** Tracks the app's session; h = when the current session started (0 before one starts). */
public final class P_2 {
    public final AtomicLong h = new AtomicLong();
}
