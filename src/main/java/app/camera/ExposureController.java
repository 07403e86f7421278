package app.camera;

/** The reply of a camera call: success with a value, or an error. */
public interface ExposureController {
    void success(Object value);

    void reportError(ExposureError error);
}
