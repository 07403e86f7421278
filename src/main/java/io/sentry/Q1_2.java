package io.sentry;

import io.sentry.protocol.t_2;

/** A span's context: trace id, span id, operation, parent span id, sampling; p = origin. */
public final class Q1_2 {
    public final t_2 traceId;
    public final S1_2 spanId;
    public final String operation;
    public final S1_2 parentSpanId;
    public final Object sampling;
    public String p;

    public Q1_2(t_2 traceId, S1_2 spanId, String operation, S1_2 parentSpanId, Object sampling) {
        this.traceId = traceId;
        this.spanId = spanId;
        this.operation = operation;
        this.parentSpanId = parentSpanId;
        this.sampling = sampling;
    }
}
