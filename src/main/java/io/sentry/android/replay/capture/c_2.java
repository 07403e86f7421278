/*
 * Carries one property change as the old value, the new value and a handler. invoke passes both
 * values to the handler, which must be a two-argument Kotlin function or the cast fails.
 */
package io.sentry.android.replay.capture;

import kotlin.jvm.functions.Function2;

/** kind 5: tells a property's change handler the old and new value. */
public final class c_2 {
    public final Object oldValue;
    public final Object newValue;
    public final Object onChange;
    public final int kind;

    public c_2(Object oldValue, Object newValue, Object onChange, int kind) {
        this.oldValue = oldValue;
        this.newValue = newValue;
        this.onChange = onChange;
        this.kind = kind;
    }

    public void invoke() {
        ((Function2<Object, Object, ?>) onChange).invoke(oldValue, newValue);
    }
}
