// Stand-in for a bundled library's pair of positions (a, then b) under its obfuscated name.
package w0;

public class q_2 {
    public int a;
    public int b;
}
