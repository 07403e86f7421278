// Stand-in for the shrinker's generated helpers under their obfuscated name: d gives the index (ordinal)
// of an enum the shrinker turned into an int (its values are ordinal + 1).
package w;

public final class e_2 {
    private e_2() {
    }

    public static int d(int value) {
        return value - 1;
    }
}
