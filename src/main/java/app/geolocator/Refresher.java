package app.geolocator;

/** A location client that asks for updates again with the settings it holds. */
public abstract class Refresher {
    public Object settings;

    public abstract void refresh(Object settings);
}
