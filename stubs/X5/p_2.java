// Stand-in for the UI kit's argument check under its obfuscated name (p: an enum value the shrinker made an int, never null).
package X5;

public final class p_2 {
    private p_2() {
    }

    public static void p(int value, String name) {
    }
}
