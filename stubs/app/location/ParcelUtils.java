// Stand-in for Play services' parcel helpers (write or read a parcelable, null-flagged).
package app.location;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelUtils {
    public static void writeParcelable(Parcel parcel, Object value) {
    }

    public static Object readParcelable(Parcel parcel, Parcelable.Creator creator) {
        return null;
    }
}
