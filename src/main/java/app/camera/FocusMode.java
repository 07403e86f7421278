package app.camera;

/** A camera's focus mode as Dart reads it. */
public enum FocusMode {
    AUTO,
    LOCKED
}
