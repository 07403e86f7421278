// Stand-in for okio's options under its obfuscated name (h: options of byte strings).
package K7;

public class b_2 {
    public static b_2 h(m_2... values) {
        throw new UnsupportedOperationException();
    }
}
