/*
 * Bundles what event scheduling needs: backends looked up by name, the store events are written
 * to, and the scheduler their upload is handed to; all three are fixed at construction.
 */
package app.scheduler;

import app.backends.TransportBackend;
import app.store.EventStore;
import app.upload.Processor;
import java.util.Map;
import java.util.logging.Logger;

/** Schedules events: stores them through their backend and has their upload scheduled. */
public final class EventScheduler {
    public static final Logger LOGGER = Logger.getLogger("TransportRuntime.DefaultScheduler");
    public final Map<String, TransportBackend> backendRegistry;
    public final EventStore eventStore;
    public final Processor.Scheduler workScheduler;

    /**
     * Keeps the given references as they are, without copying the map.
     */
    public EventScheduler(Map<String, TransportBackend> backendRegistry, EventStore eventStore, Processor.Scheduler workScheduler) {
        this.backendRegistry = backendRegistry;
        this.eventStore = eventStore;
        this.workScheduler = workScheduler;
    }
}
