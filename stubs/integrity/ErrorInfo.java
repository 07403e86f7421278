// Stand-in for Play services' connection result (its parcel creator; not here).
package integrity;

import android.os.Parcelable;

public class ErrorInfo {
    public static final Parcelable.Creator CREATOR = null;
}
