package app.network;

/** Holds the network request work needs, or null when none is required. */
public final class NetworkWrapper {
    public final Object request;

    public NetworkWrapper(Object request) {
        this.request = request;
    }
}
