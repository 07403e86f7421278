package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

/** Base of the SDK's parcelable settings; writes nothing unless a subclass adds its fields. */
public abstract class SafeParcelableBase implements Parcelable {
    public final int version;

    public SafeParcelableBase(int version) {
        this.version = version;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
    }
}
