// Stand-in for a Play services value class made by app.ipc2.MultiParcelCreator (kind 28).
package records;

import android.app.PendingIntent;
import android.os.Parcelable;
import app.ipc2.MultiParcelCreator;
import java.util.Set;

public class ActionSet {
    public static final Parcelable.Creator CREATOR = new MultiParcelCreator(28);
    public final Set present;
    public final int a;
    public final String b;
    public final int c;
    public final byte[] d;
    public final PendingIntent intent;
    public final Options options;

    public ActionSet(Set present, int a, String b, int c, byte[] d, PendingIntent intent, Options options) {
        this.present = present;
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.intent = intent;
        this.options = options;
    }
}
