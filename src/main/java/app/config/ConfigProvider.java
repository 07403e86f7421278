package app.config;

/** Receives the outcome of a person/group request. */
public interface ConfigProvider {
    void reportSuccess(Object value);

    void reportError(String error);
}
