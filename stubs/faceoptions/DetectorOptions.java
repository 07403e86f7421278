// The face detector's options.
package faceoptions;

public class DetectorOptions {
    public int landmarkMode;
    public int classificationMode;
    public int performanceMode;
    public boolean trackingEnabled;
    public boolean contoursEnabled;
    public float minFaceSize;

    public DetectorOptions(int mode) {
    }
}
