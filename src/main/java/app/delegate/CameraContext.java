package app.delegate;

/**
 * Camera and output image context: the camera's characteristics, and the background colour and
 * crop of a face service output image.
 */
public final class CameraContext {
    public Object characteristics;
    public Object backgroundColor;
    public Object crop;
}
