package config;

/** Where online processing goes (the processing server's address) and its settings. */
public final class SessionConfig {
    public String url;
    public Object settings;
}
