package io.sentry;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;

/** Turns the crash reporter's objects into JSON and back. */
public interface ISerializer {
    void serialize(Object value, Writer writer) throws IOException;

    <T> T deserialize(Reader reader, Class<T> type);

    /** Writes an envelope to the stream (as UTF-8 JSON). */
    default void d(Object envelope, java.io.OutputStream stream) throws IOException {
        Writer writer = new java.io.OutputStreamWriter(stream, java.nio.charset.StandardCharsets.UTF_8);
        serialize(envelope, writer);
        writer.flush();
    }
}
