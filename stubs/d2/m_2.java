// Stand-in for the datatransport executor module under its obfuscated name.
package d2;

public final class m_2 {
    public static Object a;
}
