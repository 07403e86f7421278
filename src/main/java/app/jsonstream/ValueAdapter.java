package app.jsonstream;

/** The JSON binding's type adapter: reads a value from a stream, writes one to it. */
public abstract class ValueAdapter {
    public abstract Object read(JsonStreamReader reader);

    public abstract void write(JsonStreamWriter writer, Object value);
}
