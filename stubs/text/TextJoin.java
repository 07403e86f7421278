// Stand-in for Kotlin's string concatenation helper under another name.
package text;

public final class TextJoin {
    public static String concat(Object first, Object second, Object third) {
        return String.valueOf(first) + second + third;
    }
}
