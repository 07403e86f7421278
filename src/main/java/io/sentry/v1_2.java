package io.sentry;

/** Called with a scope's propagation context. */
public interface v1_2 {
    void g(PropagationContext context);
}
