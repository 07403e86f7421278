// Stand-in for the UI kit's state under its obfuscated name.
package k9;

public class c_2 {
    public c_2(String text, boolean flag, Object first, Object second, Object third, boolean flag2) {
    }
}
