package app.metrics;

import java.util.Map;

/** Dropped-event counts per log source and reason, over a time window (start to end, in ms). */
public final class DropStats {
    /** Read where the store starts collecting metrics; it only makes sure this class is loaded. */
    public static int marker;

    public final long windowStartMs;
    public final long windowEndMs;
    public final Map<String, Map<DropReason, Long>> dropped;

    public DropStats(long windowStartMs, long windowEndMs, Map<String, Map<DropReason, Long>> dropped) {
        this.windowStartMs = windowStartMs;
        this.windowEndMs = windowEndMs;
        this.dropped = dropped;
    }
}
