package com.ralnevio.documentreader.api;

import com.ralnevio.common.http.RequestResponseData;

/** Answers the core's requests (APDUs, HTTP, certificates) during processing. */
public interface CoreWrapper$DataTransceiver {
    RequestResponseData send(RequestResponseData request);
}
