package com.ralnevio.documentreader.api;

/** The sender the native core calls with its own request type. */
public interface CoreWrapper$DataTransceiverWrapper {
    Object send(Object request);
}
