/*
 * Pairs a text label with an ApiClient in a DataCleaner subclass, both set at construction.
 */
package net.ellazo.client;

import app.delegate.DataCleaner;

public final class ApiEndpointHolder extends DataCleaner {
    public final String label;
    public final ApiClient api;

    public ApiEndpointHolder(String label, ApiClient api) {
        this.label = label;
        this.api = api;
    }
}
