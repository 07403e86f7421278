package app.yuv;

/** YUV frame conversions for the video encoder. */
public final class ParcelReader {
    private ParcelReader() {
    }

    /** NV21 (Y, then V/U pairs) to NV12 (Y, then U/V pairs): the chroma bytes of each pair swap. */
    public static void convertFrame(byte[] nv21, byte[] out, int width, int height) {
        int ySize = width * height;
        System.arraycopy(nv21, 0, out, 0, ySize);
        for (int i = ySize; i + 1 < ySize * 3 / 2; i += 2) {
            out[i] = nv21[i + 1];
            out[i + 1] = nv21[i];
        }
    }
}
