/*
 * Holds one face found on an image. The constructor fixes every field except crop, which is set
 * afterwards; rotationAngle is boxed, so it can be null.
 */
package results;

import android.graphics.Bitmap;
import android.graphics.Rect;
import java.util.List;

/** One detected face: its index, rotation, landmarks, rectangles and crop. */
public final class FaceDetection {
    public final int faceIndex;
    public final Double rotationAngle;
    public final List landmarks;
    public final Rect roi;
    public final Rect originalRect;
    public Bitmap crop;

    public FaceDetection(int faceIndex, Double rotationAngle, List landmarks, Rect roi, Rect originalRect) {
        this.faceIndex = faceIndex;
        this.rotationAngle = rotationAngle;
        this.landmarks = landmarks;
        this.roi = roi;
        this.originalRect = originalRect;
    }
}
