package video;

/// Raw frame data (no Bitmap allocation)
public final class RawFrame {
    public byte[] data;
    /**
     * Milliseconds added to the presentation time after this frame. A value of 0 means 33333 us.
     */
    public long timestampMs;
    public int width, height;
    public int colorFormat;  // MediaCodec color format
    public boolean nv21;
    public int format;       // 0 or 1, selects the rotation/conversion
}
