package util;

/** Text helpers of the face service requests. */
public final class TextUtil {
    private TextUtil() {
    }

    /** The service name of quality characteristic c. */
    public static String qualityCharacteristicName(int characteristic) {
        return String.valueOf(characteristic);
    }

    public static String concat(int value, String prefix) {
        return prefix + value;
    }
}
