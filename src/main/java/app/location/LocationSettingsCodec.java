package app.location;

import android.os.Parcel;
import app.settings.LocationSettingsRequest;

/** Writes a location settings request into a parcel. */
public final class LocationSettingsCodec {
    public static void writeRequest(Parcel parcel, LocationSettingsRequest request) {
        parcel.writeList(request.requests);
        parcel.writeInt(request.needBle ? 1 : 0);
    }
}
