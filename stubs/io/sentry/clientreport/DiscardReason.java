// Stand-in for the crash reporter's discard reasons (reason: the name sent).
package io.sentry.clientreport;

public enum DiscardReason {
    QUEUE_OVERFLOW("queue_overflow"), NETWORK_ERROR("network_error"), EVENT_PROCESSOR("event_processor");

    public final String reason;

    DiscardReason(String reason) {
        this.reason = reason;
    }

    public String getReason() {
        return reason;
    }
}
