// Stand-in for Firebase's lazy value (obfuscated name).
package V3;

public class m_2 {
    public Object get() {
        return null;
    }
}
