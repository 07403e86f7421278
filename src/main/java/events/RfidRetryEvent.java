package events;

/** Event sent to the app when a chip read failed and is retried; code is the chip's result code. */
public final class RfidRetryEvent {
    public final int code;

    public RfidRetryEvent(int code) {
        this.code = code;
    }
}
