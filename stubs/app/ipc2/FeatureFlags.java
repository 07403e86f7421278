// Stand-in for a Play services value class made by app.ipc2.MultiParcelCreator (kind 3): six flags.
package app.ipc2;

import android.os.Parcelable;
import app.ipc2.MultiParcelCreator;

public class FeatureFlags {
    public static final Parcelable.Creator CREATOR = new MultiParcelCreator(3);
    public final boolean a;
    public final boolean b;
    public final boolean c;
    public final boolean d;
    public final boolean e;
    public final boolean f;

    public FeatureFlags(boolean a, boolean b, boolean c, boolean d, boolean e, boolean f) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
    }
}
