package app.backends;

import app.transport.TransportEvent;

/** A backend events are sent through; it may add to an event before the event is stored. */
public interface TransportBackend {
    TransportEvent decorate(TransportEvent event);
}
