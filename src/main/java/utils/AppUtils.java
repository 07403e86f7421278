package utils;

/** Byte helpers of the reader's chip reading. */
public final class AppUtils {
    private AppUtils() {
    }

    /** The 8 bytes of the value, most significant first. */
    public static byte[] longToBytes(long value) {
        byte[] bytes = new byte[8];
        for (int i = 7; i >= 0; i--) {
            bytes[i] = (byte) value;
            value >>= 8;
        }
        return bytes;
    }
}
