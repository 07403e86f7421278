// The face SDK's face detector holder (its detector and log).
package facedetect;

public class FaceDetectorHolder {
    public Object detector;

    public void log(String message) {
    }
}
