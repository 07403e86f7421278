package config;

/** Where online processing goes (the processing server's address) and its settings. */
public final class SessionConfig {
    public String url;
    public Object settings;
    /** How the capture screen sends pages: 0 one request with the captured pages, 1 the backend session. */
    public int mode;
}
