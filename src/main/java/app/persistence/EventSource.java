package app.persistence;

/** The event store as the holder of the stored events. */
public interface EventSource {
}
