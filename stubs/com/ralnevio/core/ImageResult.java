// Stand-in for the native recognition core's image record: one camera frame with its size, light and
// exposure, as the reader copies it from CoreImageData (field by field, by name).
package com.ralnevio.core;

public final class ImageResult {
    public byte[] imgBytes;
    public int width;
    public int height;
    public int pageIndex;
    public int light;
    public int exposure;
    public int type;
    public int iso;
    public double exposureTime;
}
