package app.defaults;

/** Default values a provider gives. */
public final class DefaultValues {
    public static final Object EMPTY = new Object();
}
