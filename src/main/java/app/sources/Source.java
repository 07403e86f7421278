package app.sources;

/** A call made on a connected client, completing the given task. */
public interface Source {
    void requestLocationSettings(Object client, Object taskCompletionSource);
}
