package app.upload;

import app.store.EventStore;
import app.transport.TransportTarget;

/** Schedules uploads for the contexts that have stored events. */
public final class Processor {
    public final EventStore eventStore;
    public final Scheduler scheduler;

    public Processor(EventStore eventStore, Scheduler scheduler) {
        this.eventStore = eventStore;
        this.scheduler = scheduler;
    }

    /** Schedules an upload of a context's events: attempt number, and whether to force it. */
    public interface Scheduler {
        void schedule(TransportTarget target, int attempt, boolean force);
    }
}
