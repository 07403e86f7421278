package app.jsonstream;

/** The JSON binding's stream writer: writing a null. */
public abstract class JsonStreamWriter {
    public abstract void nullValue();
}
