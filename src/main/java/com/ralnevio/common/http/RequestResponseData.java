package com.ralnevio.common.http;

import java.io.Serializable;

/** A request from the core or the answer to it: a command, a JSON part and a binary part. */
public class RequestResponseData implements Serializable {
    public int command;
    public byte[] json;
    public byte[] buffer;
}
