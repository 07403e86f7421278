/*
 * Wraps another ValueAdapter so that null is handled here and everything else is passed to the
 * delegate. Writing null emits a JSON null, and reading consumes a null instead of delegating.
 */
package app.json;

import app.jsonstream.JsonStreamReader;
import app.jsonstream.JsonStreamWriter;
import app.jsonstream.ValueAdapter;

public final class NullSafeTypeAdapter extends ValueAdapter {
    public final ValueAdapter delegate;

    public NullSafeTypeAdapter(ValueAdapter delegate) {
        this.delegate = delegate;
    }

    @Override
    public final Object read(JsonStreamReader reader) {
        // Only a peek result of 9 is consumed with nextNull; any other token goes to the delegate.
        if (reader.peek() == 9) {
            reader.nextNull();
            return null;
        }
        return this.delegate.read(reader);
    }

    @Override
    public final void write(JsonStreamWriter writer, Object obj) {
        if (obj == null) {
            writer.nullValue();
        } else {
            this.delegate.write(writer, obj);
        }
    }

    @Override
    public final String toString() {
        return this.delegate + ".nullSafe()";
    }
}
