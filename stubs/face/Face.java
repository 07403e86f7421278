// Stand-in for Play services vision's detected face: position, size and roll angle.
package face;

import android.graphics.PointF;

public class Face {
    public float width;
    public float height;
    public float rollAngle;
    private final PointF position = new PointF();

    public PointF getPosition() {
        return position;
    }
}
