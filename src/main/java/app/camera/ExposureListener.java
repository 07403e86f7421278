package app.camera;

/** Called with the error message of a failed exposure change. */
public interface ExposureListener {
    void onMessage(String message);
}
