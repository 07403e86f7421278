// Stand-in for a Play services value class made by app.ipc2.MultiParcelCreator (kind 20).
package geometry;

import android.os.Parcelable;
import app.ipc2.MultiParcelCreator;

public class Vertex {
    public static final Parcelable.Creator CREATOR = new MultiParcelCreator(20);
    public final int type;
    public final float x;
    public final float y;
    public final int kind;

    public Vertex(int type, float x, float y, int kind) {
        this.type = type;
        this.x = x;
        this.y = y;
        this.kind = kind;
    }
}
