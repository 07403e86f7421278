/*
 * Holds two shared static option objects, each built once with its own integer code.
 */
package app.config;

import flags.FeatureFlags;

import io.sentry.hints.i_2;

public abstract class AppConstants {
    public static final i_2 sentryOptions = new i_2(21);
    public static final FeatureFlags secondaryOptions = new FeatureFlags(22);
}
