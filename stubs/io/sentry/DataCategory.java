// Stand-in for the crash reporter's data categories (category: the name sent).
package io.sentry;

public enum DataCategory {
    Default("default"), Error("error"), Session("session"), Attachment("attachment"), Monitor("monitor"),
    Profile("profile"), MetricBucket("metric_bucket"), Transaction("transaction"), Replay("replay"),
    Span("span"), UserReport("user_report");

    public final String category;

    DataCategory(String category) {
        this.category = category;
    }

    public String getCategory() {
        return category;
    }
}
