package strings;

/** Joins the parts of a path or message. */
public final class PathBuilder {
    private PathBuilder() {
    }

    public static String join(String first, String second) {
        return first + second;
    }

    public static String join(StringBuilder builder, String first, String second) {
        builder.append(first);
        builder.append(second);
        return builder.toString();
    }
}
