package app.util;

import java.util.UUID;

/** A unit of background work to enqueue; its id names it in the logs. */
public class WorkRequest {
    public final UUID id = UUID.randomUUID();
}
