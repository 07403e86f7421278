/*
 * Declares a single callback that receives location updates.
 */
package app.geolocator;

import android.location.Location;

/** Receives positions. */
public interface LocationTarget {
    void onLocation(Location location);
}
