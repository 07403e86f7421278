package com.ralnevio.documentreader.api;

import com.ralnevio.common.http.RequestResponseData;

import java.util.HashMap;

/**
 * The core's requests that wait for an answer during a chip read, by request hash: i holds each
 * request's latch, j the response that is filled in before the latch is released.
 */
public final class PendingRfidRequests {
    public static PendingRfidRequests instance;
    public final HashMap i = new HashMap();
    public final HashMap j = new HashMap();

    public static synchronized PendingRfidRequests i() {
        if (instance == null) {
            instance = new PendingRfidRequests();
        }
        return instance;
    }

    public RequestResponseData l(String key) {
        return (RequestResponseData) j.get(key);
    }
}
