package app.logging;

/** The log level the image loader logs at. */
public final class LogConfig {
    public static int level;
}
