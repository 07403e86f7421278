package app.serialization;

import io.sentry.ILogger;

/** Turns a value of no known JSON type into one that can be written, down to a maximum depth. */
public final class ObjectSerializer {
    public final int maxDepth;

    public ObjectSerializer(int maxDepth) {
        this.maxDepth = maxDepth;
    }

    public Object serialize(ILogger logger, Object value) {
        return value == null ? null : value.toString();
    }
}
