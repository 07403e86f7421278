// Stand-in for the datatransport uploader provider under its obfuscated name.
package j2;

public class i_2 {
    public i_2(Object a, Object b, Object c, Object d, Object e, Object f, Object g) {
    }
}
