// Stand-in for a shrinker-outlined check on a listener reference (its result is unused).
package common;

public final class ContinuationUtil {
    private ContinuationUtil() {
    }

    public static void check(Object value) {
    }
}
