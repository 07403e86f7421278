package app.transport;

/** An event to send: its transport's name, payload, event and uptime clocks, and an optional code. */
public final class TransportEvent {
    public final String transportName;
    public final byte[] payload;
    public final long eventMillis;
    public final long uptimeMillis;
    public final Integer code;

    public TransportEvent(String transportName, byte[] payload, long eventMillis, long uptimeMillis, Integer code) {
        this.transportName = transportName;
        this.payload = payload;
        this.eventMillis = eventMillis;
        this.uptimeMillis = uptimeMillis;
        this.code = code;
    }
}
