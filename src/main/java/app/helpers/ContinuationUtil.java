package app.helpers;

/** Names and service values of the face SDK's int-valued kinds. */
public final class ContinuationUtil {
    private ContinuationUtil() {
    }

    public static String describeStatus(int status) {
        return String.valueOf(status);
    }

    public static String toStatusName(int status) {
        return String.valueOf(status);
    }

    /** Liveness 1 passed, 2 unknown. */
    public static String toLivenessName(int liveness) {
        return liveness == 1 ? "PASSED" : liveness == 2 ? "UNKNOWN" : String.valueOf(liveness);
    }

    /** The service code of detect error kind c (1 to 6). */
    public static int detectErrorValue(int c) {
        return c;
    }

    /** The service code of liveness error kind c (1 to 24). */
    public static int livenessErrorValue(int c) {
        return c;
    }

    /** The service id of quality group kind c (1 to 9). */
    public static int qualityGroupValue(int c) {
        return c;
    }

    public static String appendCode(int code, String prefix) {
        return prefix + code;
    }
}
