package app.delegate;

/**
 * Camera and output image context: the camera's characteristics, and the background colour and
 * crop of a face service output image.
 */
public final class CameraContext {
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
