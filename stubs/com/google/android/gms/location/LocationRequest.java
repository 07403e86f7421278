// Stand-in for Play services' location request (its parcel creator; not here).
package com.google.android.gms.location;

import android.os.Parcelable;

public class LocationRequest {
    public static final Parcelable.Creator CREATOR = null;
}
