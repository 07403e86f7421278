/*
 * Wraps a single ApiClient in a DataCleaner subclass, set once at construction.
 */
package net.ellazo.client;

import app.delegate.DataCleaner;

public final class ApiClientHolder extends DataCleaner {
    public final ApiClient api;

    public ApiClientHolder(ApiClient api) {
        this.api = api;
    }
}
