// Stand-in for Gson's object constructor interface under its obfuscated name.
package t4;

public interface m_2 {
}
