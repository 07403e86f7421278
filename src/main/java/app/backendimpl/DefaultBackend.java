package app.backendimpl;

import app.backends.TransportBackend;
import app.transport.TransportEvent;

/** The default backend: stores events as they are. */
public class DefaultBackend implements TransportBackend {
    @Override
    public TransportEvent decorate(TransportEvent event) {
        return event;
    }
}
