package app.events;

/** Called with each location update. */
public interface Listener {
    void onLocationUpdate(Object update);
}
