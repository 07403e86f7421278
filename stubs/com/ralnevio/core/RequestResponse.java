// Stand-in for the native core's request/response type (same public fields as the reader's
// RequestResponseData), copied field by field by DataTransceiverBridge.
package com.ralnevio.core;

public class RequestResponse {
    public int command;
    public byte[] json;
    public byte[] buffer;
}
