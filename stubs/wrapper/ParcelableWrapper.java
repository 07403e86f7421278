// Stand-in for a wrapped parcelable with an int (kind 12 of app.ipc2.MultiParcelCreator).
package wrapper;

import android.os.Parcelable;

public class ParcelableWrapper {
    public final Parcelable value;
    public final int code;

    public ParcelableWrapper(Parcelable value, int code) {
        this.value = value;
        this.code = code;
    }
}
