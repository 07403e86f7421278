package app.inject;

/** Gives an instance. */
public interface Provider {
    Object get();
}
