package app.store;

import app.metrics.DropReason;
import app.transport.TransportEvent;
import app.transport.TransportTarget;

/** Stores events until they are sent, and counts the ones dropped. */
public interface EventStore {
    long persist(TransportTarget target, TransportEvent event);

    void recordLogEventDropped(long count, DropReason reason, String logSource);
}
