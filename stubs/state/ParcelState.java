// Stand-in for a Play services value class made by app.ipc2.MultiParcelCreator (kind 21): reads its part of the parcel, then a flag.
package state;

import android.os.Parcel;

public class ParcelState {
    public boolean flag;

    public ParcelState(Parcel parcel) {
    }
}
