package app.media;

import android.graphics.Path;

/** The path a corner treatment draws: reset to a start (its angles kept), then straight lines. */
public class VectorCanvas {
    public final Path path = new Path();
    public float startAngle;
    public float sweepAngle;

    public void reset(float startY, float startAngle, float sweepAngle) {
        this.path.reset();
        this.path.moveTo(0.0f, startY);
        this.startAngle = startAngle;
        this.sweepAngle = sweepAngle;
    }

    public void lineTo(float x, float y) {
        this.path.lineTo(x, y);
    }
}
