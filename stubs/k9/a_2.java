// Stand-in for the UI kit's default state value under its obfuscated name.
package k9;

public class a_2 {
    public static a_2 h;
}
