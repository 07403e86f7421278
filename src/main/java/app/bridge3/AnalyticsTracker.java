package app.bridge3;

/** Sends the reader's events to the caller through the plug-in. */
public final class AnalyticsTracker {
    /** The event sinks of the listeners, by event name. */
    public static final java.util.HashMap listeners = new java.util.HashMap();

    private AnalyticsTracker() {
    }

    public static void track(Object data, String event) {
        ReaderPlugin.sendEvent(data, event);
    }
}
