package session;

import interrupt.RfidInterruption;

/** State of the chip reading under way. */
public final class RfidReadState {
    public static RfidInterruption interruption;
    public static boolean emptyResponseReceived;

    private RfidReadState() {
    }
}
