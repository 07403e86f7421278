// Stand-in for a Play services value class made by app.ipc2.MultiParcelCreator (kind 26): an int and five string lists.
package records;

import android.os.Parcelable;
import app.ipc2.MultiParcelCreator;
import java.util.ArrayList;

public class RequestSet {
    public static final Parcelable.Creator CREATOR = new MultiParcelCreator(26);
    public final int a;
    public final ArrayList b;
    public final ArrayList c;
    public final ArrayList d;
    public final ArrayList e;
    public final ArrayList f;

    public RequestSet(int a, ArrayList b, ArrayList c, ArrayList d, ArrayList e, ArrayList f) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
    }
}
