// Stand-in for Play services' safe-parcel reader (nothing in the project reads a safe parcel).
package safeparcel;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import java.util.ArrayList;

/**
 * Every method throws UnsupportedOperationException, unlike Play services' safe-parcel reader,
 * whose matching methods read a field header or value from the parcel and advance its position,
 * throwing on malformed data.
 */
public final class ParcelReader {
    public static int readHeader(Parcel parcel) { throw new UnsupportedOperationException(); }
    public static void finishHeader(Parcel parcel, int end) { throw new UnsupportedOperationException(); }
    public static void skipUnknownField(Parcel parcel, int header) { throw new UnsupportedOperationException(); }
    public static int readSize(Parcel parcel, int header) { throw new UnsupportedOperationException(); }
    public static void checkFixedSize(Parcel parcel, int header, int size) { throw new UnsupportedOperationException(); }
    public static boolean readBoolean(Parcel parcel, int header) { throw new UnsupportedOperationException(); }
    public static int readInt(Parcel parcel, int header) { throw new UnsupportedOperationException(); }
    public static long readLong(Parcel parcel, int header) { throw new UnsupportedOperationException(); }
    public static float readFloat(Parcel parcel, int header) { throw new UnsupportedOperationException(); }
    public static String readString(Parcel parcel, int header) { throw new UnsupportedOperationException(); }
    public static Bundle readBundle(Parcel parcel, int header) { throw new UnsupportedOperationException(); }
    public static byte[] readByteArray(Parcel parcel, int header) { throw new UnsupportedOperationException(); }
    public static byte[][] readByteArrays(Parcel parcel, int header) { throw new UnsupportedOperationException(); }
    public static int[] readIntArray(Parcel parcel, int header) { throw new UnsupportedOperationException(); }
    public static ArrayList<String> readStringList(Parcel parcel, int header) { throw new UnsupportedOperationException(); }
    public static <T> T readParcelable(Parcel parcel, int header, Parcelable.Creator<T> creator) { throw new UnsupportedOperationException(); }
    public static <T> ArrayList<T> readTypedList(Parcel parcel, int header, Parcelable.Creator<T> creator) { throw new UnsupportedOperationException(); }
    public static <T> T[] readTypedArray(Parcel parcel, int header, Parcelable.Creator<T> creator) { throw new UnsupportedOperationException(); }
}
