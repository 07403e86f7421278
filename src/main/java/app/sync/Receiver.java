package app.sync;

/** A function applied to a value, e.g. to a query's cursor. */
public interface Receiver {
    Object apply(Object value);
}
