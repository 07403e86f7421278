// Stand-in for a library merged class under its obfuscated name (one of Gson's object constructors).
package L3;

public class e_2 implements t4.m_2 {
    public e_2(int kind) {
    }
}
