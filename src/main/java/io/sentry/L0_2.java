package io.sentry;

/** Called with the current scope (a scope callback). */
public interface L0_2 {
    void j(Scope scope);
}
