// Stand-in for a library's application info flags (obfuscated name).
package D4;

public final class b_2 {
    public static int d() {
        return 0;
    }
}
