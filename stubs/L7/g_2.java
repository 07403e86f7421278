// Stand-in for a bundled library's list item (a: its sort key) under its obfuscated name.
package L7;

public class g_2 {
    public Comparable a;
}
