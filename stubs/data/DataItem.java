// Stand-in for a Play services value class made by app.ipc2.MultiParcelCreator (kind 15).
package data;

import android.os.Parcelable;
import app.ipc2.MultiParcelCreator;

public class DataItem {
    public static final Parcelable.Creator CREATOR = new MultiParcelCreator(15);
    public final int a;
    public final long b;
    public final String c;
    public final int d;
    public final int e;
    public final String f;

    public DataItem(int a, long b, String c, int d, int e, String f) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
    }
}
