/*
 * Runs as a database task that casts its three untyped slots to the scheduler, the target and the
 * event. It stores the event under that target, then asks the scheduler's work scheduler to run
 * the target's upload, and always returns null.
 */
package app.requests;

import app.persistence.Lookup;
import app.scheduler.EventScheduler;
import app.transport.TransportEvent;
import app.transport.TransportTarget;

/** kind 3: stores the event under its target and schedules the target's upload (first attempt). */
public final class PostRequest implements Lookup {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    public PostRequest(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public Object runDatabaseTask() {
        EventScheduler scheduler = (EventScheduler) first;
        TransportTarget target = (TransportTarget) second;
        // Storing comes before scheduling, so the event is already persisted by the time the
        // upload is queued for this target.
        scheduler.eventStore.persist(target, (TransportEvent) third);
        scheduler.workScheduler.schedule(target, 1, false);
        return null;
    }
}
