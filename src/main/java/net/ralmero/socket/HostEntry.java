package net.ralmero.socket;

import config.SessionConfig;

/** The processing server an ApiClient talks to. */
public final class HostEntry {
    public final String host;

    public HostEntry(SessionConfig config) {
        this.host = config.url;
    }
}
