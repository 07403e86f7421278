// Stand-in for the crash reporter's JSON-serializable type.
package io.sentry;

public interface JsonSerializable {
    void serialize(ObjectWriter writer, ILogger logger);
}
