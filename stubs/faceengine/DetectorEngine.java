// The face detector's engine on a context.
package faceengine;

public class DetectorEngine {
    public DetectorEngine(android.content.Context context, faceoptions.DetectorOptions options) {
    }
}
