// Stand-in for Google Play services' vision face detector (FaceDetector), under the name the code uses.
// Play services and their native detector are not on this host: the detector finds no faces.
package detector;

import android.util.SparseArray;

import camera.FrameBuilder;
import engine.DetectorEngine;

public class CallbackHelper {
    /** The native detector's holder; its handle is null once released. */
    public final DetectorEngine engine = new DetectorEngine();

    public SparseArray<face.Face> detect(FrameBuilder frame) {
        if (engine.getHandle() == null) {
            throw new IllegalStateException("Cannot use detector after release()");
        }
        return new SparseArray<>();
    }

    public void release() {
        engine.release();
    }
}
