package app.delegate;

/**
 * Camera and output image context: the camera's characteristics, and the background colour and
 * crop of a face service output image.
 */
public final class CameraContext {
    /** Kind 18: the UI kit's retry error rendering builder (first: the retry callback, second: the state). */
    public Object first;
    public Object second;

    public CameraContext(int kind) {
    }

    public Object characteristics;
    public Object backgroundColor;
    public Object crop;
    /** The reader's external and internal working folders, for a database preparation. */
    public String externalPath;
    public String filesPath;
    public boolean cached;

    public CameraContext() {
    }

    public CameraContext(String externalPath, String filesPath, boolean cached) {
        this.externalPath = externalPath;
        this.filesPath = filesPath;
        this.cached = cached;
    }
}
