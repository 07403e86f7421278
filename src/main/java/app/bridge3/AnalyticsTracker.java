package app.bridge3;

/** Sends the reader's events to the caller through the plug-in. */
public final class AnalyticsTracker {
    private AnalyticsTracker() {
    }

    public static void track(Object data, String event) {
        ReaderPlugin.sendEvent(data, event);
    }
}
