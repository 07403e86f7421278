package io.sentry;

/** A scope, as the callbacks that are handed one see it. */
public interface N {
}
