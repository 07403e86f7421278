package app.camera;

/** An opened camera's state, sent to Dart in the initialized event. */
public final class CameraState {
    public PreviewSize previewSize;
    public ExposureMode exposureMode;
    public FocusMode focusMode;
    public Boolean exposurePointSupported;
    public Boolean focusPointSupported;
}
