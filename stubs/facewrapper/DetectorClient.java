// The face detector's client.
package facewrapper;

public class DetectorClient {
    public DetectorClient(faceengine.DetectorEngine engine) {
    }
}
