// Stand-in for okio's byte string under its obfuscated name.
package K7;

public class m_2 {
}
