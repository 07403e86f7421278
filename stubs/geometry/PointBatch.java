// Stand-in for a Play services value class made by app.ipc2.MultiParcelCreator (kind 17): points and an int.
package geometry;

import android.graphics.PointF;
import android.os.Parcelable;
import app.ipc2.MultiParcelCreator;

public class PointBatch {
    public static final Parcelable.Creator CREATOR = new MultiParcelCreator(17);
    public final PointF[] points;
    public final int type;

    public PointBatch(PointF[] points, int type) {
        this.points = points;
        this.type = type;
    }
}
