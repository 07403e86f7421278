package io.sentry;

/** A callback of the crash reporter with no member of its own in use. */
public interface J0_2 {
}
