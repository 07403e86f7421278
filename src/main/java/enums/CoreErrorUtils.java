package enums;

/**
 * Helpers for the int-valued enums: a kind with n constants has the values 1..n, and a value's
 * ordinal is one less.
 */
public final class CoreErrorUtils {
    private CoreErrorUtils() {
    }

    /** The values of an n-constant kind, 1 to n. */
    public static int[] values(int count) {
        int[] values = new int[count];
        for (int i = 0; i < count; i++) {
            values[i] = i + 1;
        }
        return values;
    }

    public static int[] getCodes(int count) {
        return values(count);
    }

    public static StringBuilder newBuilder(String text) {
        return new StringBuilder(text);
    }

    /** The value sent to the app for a value: its position. */
    public static Integer statusValue(int value) {
        return ordinal(value);
    }

    /** A value's position; 0 stands for no value and fails like a null enum would. */
    public static int ordinal(int value) {
        if (value == 0) {
            throw new NullPointerException();
        }
        return value - 1;
    }

    /** A string builder that starts with the text. */
    public static StringBuilder builderOf(String text) {
        return new StringBuilder(text);
    }

    /** A string builder holding the two texts. */
    public static StringBuilder concat(String first, String second) {
        return new StringBuilder(first).append(second);
    }
}
