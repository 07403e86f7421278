// Stand-in for the messaging UI kit's list entry (a(): its sort key) under its obfuscated name.
package W8;

public class c_2 {
    public Comparable a() {
        return null;
    }
}
