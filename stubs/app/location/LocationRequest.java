// Stand-in for Play services' location request wrapping a callback binder.
package app.location;

public class LocationRequest {
    public LocationRequest(int type, Object a, Object callback, Object b, Object c) {
    }
}
