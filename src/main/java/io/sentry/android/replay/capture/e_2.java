package io.sentry.android.replay.capture;

import io.sentry.SentryOptions;
import io.sentry.android.replay.k_2;
import io.sentry.protocol.t_2;
import java.util.concurrent.ScheduledExecutorService;
import kotlin.Unit;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

/**
 * A replay capture strategy: a = the options, m = the screen the replay started on (kept in the
 * replay's cache as replay.screen-at-start), i() = the current replay id.
 */
public abstract class e_2 {
    public static final KProperty[] r = {
        property("currentReplayId", "getCurrentReplayId()Lio/sentry/protocol/SentryId;"),
        property("currentSegment", "getCurrentSegment()I"),
        property("screenAtStart", "getScreenAtStart()Ljava/lang/String;"),
    };

    public final SentryOptions a;
    public final d_2 m;
    private final ScheduledExecutorService executor;
    public k_2 cache;
    public t_2 currentReplayId = t_2.i;

    protected e_2(SentryOptions options, ScheduledExecutorService executor) {
        this.a = options;
        this.executor = executor;
        this.m = new d_2(this, (oldValue, newValue) -> {
            if (cache != null) {
                cache.persistSegmentValues("replay.screen-at-start", newValue == null ? null : newValue.toString());
            }
            return Unit.INSTANCE;
        });
    }

    private static KProperty property(String name, String signature) {
        return Reflection.mutableProperty1(new MutablePropertyReference1Impl(e_2.class, name, signature, 0));
    }

    /** The executor that runs the strategy's background work. */
    public static ScheduledExecutorService g(e_2 strategy) {
        return strategy.executor;
    }

    public t_2 i() {
        return currentReplayId;
    }

    /** The current segment's number and the time it started. */
    private int currentSegment;
    private java.util.Date segmentTimestamp;

    public int j() {
        return currentSegment;
    }

    public void l(int segment) {
        currentSegment = segment;
    }

    public void n(java.util.Date timestamp) {
        segmentTimestamp = timestamp;
    }
}
