package net.ellazo.client;

/**
 * What a request to the processing server gave: j the response body, i the request error (null on
 * success). (Once kind 10 of the merged io.sentry.k1_2.)
 */
public final class ResponsePair {
    public final int kind;
    public Object i;
    public Object j;

    public ResponsePair(Object second, int kind, Object first) {
        this.kind = kind;
        this.j = second;
        this.i = first;
    }
}
