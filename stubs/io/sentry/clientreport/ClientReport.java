// Stand-in for the crash reporter's client report (timestamp, discarded events).
package io.sentry.clientreport;

import java.util.Date;
import java.util.List;

public class ClientReport {
    public final List<DiscardedEvent> discardedEvents;

    public ClientReport(Date timestamp, List<DiscardedEvent> discardedEvents) {
        this.discardedEvents = discardedEvents;
    }
}
