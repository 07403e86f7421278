// Stand-in for Play services' location result.
package com.google.android.gms.location;

import android.location.Location;
import java.util.Collections;
import java.util.List;

/**
 * Unlike Play services' LocationResult, this stub is not Parcelable and has no creator.
 */
public class LocationResult {
    public static final List<Location> j = Collections.emptyList();
    public final List<Location> locations;

    public LocationResult(List<Location> locations) {
        this.locations = locations;
    }
}
