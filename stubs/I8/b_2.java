// Stand-in for the messaging SDK's dispatchers module under its obfuscated name (a: its provider).
package I8;

public final class b_2 {
    public static r_2 a;
}
