// Stand-in for the crash reporter's client report key (reason, category).
package io.sentry.clientreport;

public class ClientReportKey {
    public final String reason;
    public final String category;

    public ClientReportKey(String reason, String category) {
        this.reason = reason;
        this.category = category;
    }
}
