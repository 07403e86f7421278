package events;

/** Told when a listener starts listening to a stream, and when the stream is released. */
public interface StreamHandler {
    void onListen(Object arguments, EventSink events);

    void release();
}
