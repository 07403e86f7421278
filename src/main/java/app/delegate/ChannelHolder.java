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

    public ChannelHolder(int kind, boolean unused) {
        this.kind = kind;
    }
}
