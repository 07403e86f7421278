// Stand-in for a bundled library's ranked candidate (d, a, b, c: its sort keys) under its obfuscated name.
package w0;

public class s_2 {
    public Object d;
    public boolean a;
    public int b;
    public int c;
}
