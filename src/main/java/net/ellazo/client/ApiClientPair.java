/*
 * Holds two ApiClient references, first and second, fixed at construction, as a DataCleaner.
 */
package net.ellazo.client;

import app.delegate.DataCleaner;

public final class ApiClientPair extends DataCleaner {

    public final ApiClient first;
    public final ApiClient second;

    public ApiClientPair(ApiClient first, ApiClient second) {
        this.first = first;
        this.second = second;
    }
}
