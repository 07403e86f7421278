package app.jsonstream;

/** The JSON binding's stream reader: the next token's kind (9 is null), and reading a null. */
public abstract class JsonStreamReader {
    public abstract int peek();

    public abstract void nextNull();
}
