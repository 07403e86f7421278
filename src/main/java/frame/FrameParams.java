package frame;

/**
 * The capture screen's description of one camera frame for recognition: its size and format, the
 * light it was taken under, the camera's exposure readings, its rotation and the crop rectangle.
 */
public final class FrameParams {
    public final int width;
    public final int height;
    public final int format;
    public int imageFormat;
    public int lightType;
    public int cameraApi;
    public boolean deviceReady;
    public int iso;
    public double focalLength;
    public double exposureTime;
    public Float brightness;
    public int rotation;
    public int cropLeft;
    public int cropTop;
    public int cropRight;
    public int cropBottom;
    /** For a batch of frames: the core's status of the last result, and how the frames are turned. */
    public Integer processingStatus;
    public boolean mirrored;
    public boolean keepRotation;

    public FrameParams(int width, int height, int format) {
        this.width = width;
        this.height = height;
        this.format = format;
    }
}
