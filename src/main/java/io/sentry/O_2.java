package io.sentry;

/** Observes a scope; d is told the trace the scope now carries. */
public interface O_2 {
    void d(Q1_2 spanContext, Scope scope);
}
