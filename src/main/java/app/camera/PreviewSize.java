package app.camera;

/** A camera preview's size, sent to Dart in the camera's initialized event. */
public final class PreviewSize {
    public Double width;
    public Double height;
}
