package detection;

import app.docreader.model.BoundingBox;

/** A face found on a camera frame: its box in the unrotated frame, its index and roll angle. */
public final class DetectedFace {
    public BoundingBox bounds;
    public int index;
    public int rollAngle;

    public DetectedFace(int unused) {
    }
}
