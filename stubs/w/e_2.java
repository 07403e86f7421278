// Stand-in for the shrinker's generated helpers under their obfuscated name (b, c: string builders); d gives the index (ordinal)
// of an enum the shrinker turned into an int (its values are ordinal + 1).
package w;

public final class e_2 {
    private e_2() {
    }

    public static StringBuilder b(String text) {
        return new StringBuilder(text);
    }

    public static StringBuilder c(String text, String more) {
        return new StringBuilder(text).append(more);
    }

    public static int d(int value) {
        return value - 1;
    }
}
