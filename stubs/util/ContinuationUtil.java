// Stand-in for the shrinker's outlined string concatenation (a text, then an int).
package util;

public final class ContinuationUtil {
    public static String appendInt(int value, String text) {
        return text + value;
    }
}
