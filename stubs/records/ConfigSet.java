// Stand-in for a Play services value class made by app.ipc2.MultiParcelCreator (kind 27).
package records;

import android.os.Parcelable;
import app.ipc2.MultiParcelCreator;
import java.util.Set;

public class ConfigSet {
    public static final Parcelable.Creator CREATOR = new MultiParcelCreator(27);
    public final Set present;
    public final int a;
    public final ActionSet actions;
    public final String b;
    public final String c;
    public final String d;

    public ConfigSet(Set present, int a, ActionSet actions, String b, String c, String d) {
        this.present = present;
        this.a = a;
        this.actions = actions;
        this.b = b;
        this.c = c;
        this.d = d;
    }
}
