package app.factories;

import app.inject.Provider;

/** A provider that builds its instance. */
public interface Factory extends Provider {
}
