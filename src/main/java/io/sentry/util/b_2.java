package io.sentry.util;

/** Makes a value when first asked (a lazy evaluator's factory). */
public interface b_2 {
    Object d();
}
