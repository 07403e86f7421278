/*
 * Implements a corner step on a VectorCanvas that resets the canvas and draws one line, and
 * refuses the list-collecting role of its base class.
 */
package app.media;

import java.util.List;

import app.util.AppUtils;

public final class ArcRotationStep extends AppUtils {
    @Override
    public final void setPointerPosition(VectorCanvas canvas, float x3, float y3) {
        canvas.reset(y3 * x3, 180.0f, 90.0f);
        float endAngle = 0.0f;
        double radians = Math.toRadians(90.0f);
        double lengthY = y3;
        double lengthX = x3;
        double radians2 = Math.toRadians(endAngle);
        // sin(90 degrees) is 1 and sin(0) is 0, so the line goes to (x3*y3, 0); x3=2 and y3=3
        // reset with 6 and draw to (6, 0).
        canvas.lineTo((float) (Math.sin(radians) * lengthY * lengthX), (float) (Math.sin(radians2) * lengthY * lengthX));
    }

    /** Another role of the merged base class; a corner treatment has none. */
    @Override
    public final List collectValues(String str, List list) {
        throw new UnsupportedOperationException();
    }
}
