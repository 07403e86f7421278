// Stand-in for Play services' last location request (max age, granularity, bypass, impersonation).
package app.request;

public class LocationQuery {
    public LocationQuery(long maxUpdateAgeMillis, int granularity, boolean bypass, Object impersonation) {
    }
}
