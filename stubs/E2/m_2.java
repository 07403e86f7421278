// Stand-in for a Play services parcelable request under its obfuscated name.
package E2;

import android.os.Parcel;

public class m_2 {
    public void writeToParcel(Parcel parcel, int flags) {
    }
}
