package io.sentry;

import io.sentry.protocol.t_2;

/** The trace a scope propagates: first = a new trace id, second = a new span id. */
public final class PropagationContext {
    public final t_2 first = new t_2();
    public final S1_2 second = new S1_2();
}
