// Stand-in for the UI kit's state under its obfuscated name.
package y9;

public class c_2 {
    public c_2(Object first, String text, Object second, Object third, Object fourth, Object fifth) {
    }
}
