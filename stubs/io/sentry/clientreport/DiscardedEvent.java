// Stand-in for the crash reporter's discarded event count (reason, category, quantity).
package io.sentry.clientreport;

public class DiscardedEvent {
    public final String reason;
    public final String category;
    public final long quantity;

    public DiscardedEvent(String reason, String category, long quantity) {
        this.reason = reason;
        this.category = category;
        this.quantity = quantity;
    }
}
