package app.persistence;

/** The event store as the holder of the dropped-event counts. */
public interface DbSource {
}
