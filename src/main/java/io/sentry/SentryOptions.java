/*
 * Holds the crash reporter's settings with working defaults: a logger that writes to the platform
 * log, a serializer that does nothing, fixed breadcrumb and timeout limits, and a connection URL
 * read once from a system property. Other code reads these through getters. Only the logger,
 * serializer and cache dir can be replaced after construction, while the scope observer list can
 * be added to from any thread.
 */
package io.sentry;

import android.util.Log;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The crash reporter's options. */
public class SentryOptions {
    /**
     * The default logger maps each level to a platform log priority and writes every line under
     * one fixed tag.
     */
    private ILogger logger = new ILogger() {
        @Override
        public void log(SentryLevel level, String message, Object... args) {
            Log.println(priority(level), "Sentry", String.format(message, args));
        }

        @Override
        public void log(SentryLevel level, String message, Throwable throwable) {
            Log.println(priority(level), "Sentry", message + "\n" + Log.getStackTraceString(throwable));
        }

        @Override
        public void log(SentryLevel level, Throwable throwable, String message, Object... args) {
            // Formats the message first, then reuses the throwable overload, so the stack trace
            // follows the text after a newline.
            log(level, String.format(message, args), throwable);
        }

        private int priority(SentryLevel level) {
            // ERROR and FATAL both fall through to Log.ERROR: WARNING gives Log.WARN, and FATAL
            // gives Log.ERROR.
            return level == SentryLevel.DEBUG ? Log.DEBUG : level == SentryLevel.INFO ? Log.INFO
                    : level == SentryLevel.WARNING ? Log.WARN : Log.ERROR;
        }
    };
    private int maxBreadcrumbs = 100;
    /** Serializes nothing until one is set (the reporter's state before it is set up). */
    private ISerializer serializer = new ISerializer() {
        @Override
        public void serialize(Object value, java.io.Writer writer) {
        }

        @Override
        public <T> T deserialize(java.io.Reader reader, Class<T> type) {
            return null;
        }
    };
    private String cacheDirPath;
    private long flushTimeoutMillis = 15000;
    private long shutdownTimeoutMillis = 2000;
    /** Where envelopes are streamed to; the setting crashreports.url. */
    private String spotlightConnectionUrl = System.getProperty("crashreports.url");
    /**
     * Copy-on-write, so a thread that iterates the observers sees a stable snapshot while another
     * thread adds one.
     */
    private final List<O_2> scopeObservers = new CopyOnWriteArrayList<>();
    /**
     * Compares the calling thread's looper with the main looper; a thread with no looper gets
     * null, so it reports false.
     */
    private final MainThreadChecker mainThreadChecker = () -> android.os.Looper.myLooper() == android.os.Looper.getMainLooper();

    /** Tells whether the calling thread is the main thread. */
    public interface MainThreadChecker {
        boolean a();
    }

    public ILogger getLogger() {
        return logger;
    }

    public void setLogger(ILogger logger) {
        this.logger = logger;
    }

    public ISerializer getSerializer() {
        return serializer;
    }

    public void setSerializer(ISerializer serializer) {
        this.serializer = serializer;
    }

    public int getMaxBreadcrumbs() {
        return maxBreadcrumbs;
    }

    public String getCacheDirPath() {
        return cacheDirPath;
    }

    /**
     * May stay null, and the cache helpers that read it then skip disk work and return null.
     */
    public void setCacheDirPath(String cacheDirPath) {
        this.cacheDirPath = cacheDirPath;
    }

    public long getFlushTimeoutMillis() {
        return flushTimeoutMillis;
    }

    public long getShutdownTimeoutMillis() {
        return shutdownTimeoutMillis;
    }

    public String getSpotlightConnectionUrl() {
        return spotlightConnectionUrl;
    }

    public List<O_2> getScopeObservers() {
        return scopeObservers;
    }

    public MainThreadChecker getMainThreadChecker() {
        return mainThreadChecker;
    }
}
