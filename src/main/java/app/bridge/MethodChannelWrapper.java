package app.bridge;

/** What a liveness video upload needs: the service URL, its config and transport, and the completion callback. */
public final class MethodChannelWrapper {
    public Object baseUrl;
    public Object config;
    public Object utils;
    public Object callback;
}
