// Stand-in for the messaging SDK's logger under its obfuscated name.
package G8;

public final class a_2 {
    public static Object a;
}
