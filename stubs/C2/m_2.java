// Stand-in for a Play services result callback interface under its obfuscated name.
package C2;

public interface m_2 {
    void n(Object result);
}
