// Stand-in for a Play services value (its parcel creator; not here).
package common;

import android.os.Parcelable;

public class Payload {
    public static final Parcelable.Creator CREATOR = null;
}
