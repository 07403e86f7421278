package app.delegate;

/**
 * The RFID request delegates of one chip reading: first answers PA certificate requests, second TA
 * certificate requests, third TA signature requests; a null slot is not asked.
 */
public class ChannelHolder {
    public final int kind;
    public Object first;
    public Object second;
    public Object third;
    // The session a module holding this provides (ProxyHandler kind 15).
    public Object session;

    /** The native library loader's debug log (not kept here). */
    public static void logDebug(String format, Object... args) {
    }

    public ChannelHolder(int kind, boolean unused) {
        this.kind = kind;
    }
}
