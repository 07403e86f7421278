package app.bridge3;

/** Sends the reader's events to the caller through the plug-in. */
public final class AnalyticsTracker {
    /** The event sinks of the listeners, by event name. */
    public static final java.util.HashMap listeners = new java.util.HashMap();

    private AnalyticsTracker() {
    }

    /** The callbacks waiting for the caller's PA/TA certificates and TA signature. */
    public static Object paCallback;
    public static Object taCallback;
    public static Object signatureCallback;

    /** Asks the caller for what the chip reading needs (PA/TA certificates, TA signature). */
    public static void sendCompletion(Object data, String event) {
        ReaderPlugin.sendEvent(data, event);
    }

    public static void track(Object data, String event) {
        ReaderPlugin.sendEvent(data, event);
    }
}
