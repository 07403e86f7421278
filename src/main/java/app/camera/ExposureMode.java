package app.camera;

/** A camera's exposure mode as Dart reads it. */
public enum ExposureMode {
    AUTO,
    LOCKED
}
