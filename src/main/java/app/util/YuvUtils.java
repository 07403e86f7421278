/*
 * Rotates an interleaved-chroma YUV 4:2:0 frame by 180 degrees into a new array.
 */
package app.util;

/** The video encoder's frame flip (once in app.util.AppUtils). */
public final class YuvUtils {
    public static byte[] flipYuv420(byte[] src, int width, int heigh) {
        byte[] dst = new byte[width*heigh * 3/2];

        int syPel = 0;

        for (int y=width*heigh-1; y >= 0; --y, syPel++) {
            dst[syPel] = src[y];
        }

        // Chroma moves as whole pairs in their original byte order: for 4x2, source bytes 10 and
        // 11 land at 8 and 9.
        for (int y=width*heigh * 3/2-1; y >= width*heigh; y -= 2, syPel+=2) {
            dst[syPel] = src[y - 1];
            dst[syPel + 1] = src[y];
        }

        return dst;
    }
}
