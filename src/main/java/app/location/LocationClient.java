package app.location;

/** The connected location client: gives its service proxy. */
public class LocationClient extends com.google.android.gms.common.internal.a_2 {
    public Object service;

    public Object q() {
        return service;
    }
}
