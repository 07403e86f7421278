package camera;

/** What a camera fragment reports to its activity: each preview frame, and whether the camera opened. */
public interface CameraListener {
    void onFrame(byte[] imageData);

    void onCameraSwitched(boolean successfully);
}
