package io.sentry.android.replay.capture;

import java.util.concurrent.atomic.AtomicReference;
import kotlin.jvm.functions.Function2;

/** A strategy's property kept on disk: a = its value, b = the strategy, c = what runs on a change (old, new). */
public final class d_2 {
    public final AtomicReference<Object> a = new AtomicReference<>();
    public final e_2 b;
    public final Function2<Object, Object, ?> c;

    public d_2(e_2 strategy, Function2<Object, Object, ?> onChange) {
        this.b = strategy;
        this.c = onChange;
    }
}
