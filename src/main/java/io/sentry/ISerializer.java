package io.sentry;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;

/** Turns the crash reporter's objects into JSON and back. */
public interface ISerializer {
    void serialize(Object value, Writer writer) throws IOException;

    <T> T deserialize(Reader reader, Class<T> type);
}
