/*
 * Static joining helpers. The builder overloads append to the caller's StringBuilder rather than a
 * fresh one.
 */
package text;

/** String joining helpers. */
public final class PathBuilder {
    private PathBuilder() {
    }

    public static String concat(String first, String second) {
        return first + second;
    }

    public static String concat(String first, String second, String third) {
        return first + second + third;
    }

    /**
     * Earlier builder contents stay in the result and the builder. A builder holding "a/" given
     * "b" and "c" returns "a/bc" and keeps it.
     */
    public static String concat(StringBuilder builder, String first, String second) {
        return builder.append(first).append(second).toString();
    }

    public static String append(StringBuilder builder, String text, String suffix) {
        return builder.append(text).append(suffix).toString();
    }

    public static String append(StringBuilder builder, long value, String suffix) {
        return builder.append(value).append(suffix).toString();
    }
}
