// Stand-in for a Play services value class made by app.ipc2.MultiParcelCreator (its default kind).
package records;

import android.os.Parcelable;
import app.ipc2.MultiParcelCreator;

public class Options {
    public static final Parcelable.Creator CREATOR = new MultiParcelCreator(29);
    public final int a;
    public final boolean b;
    public final long c;
    public final boolean d;

    public Options(int a, boolean b, long c, boolean d) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
    }
}
