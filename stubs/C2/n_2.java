// Stand-in for a Play services listener holder under its obfuscated name (c: the listener).
package C2;

public class n_2 {
    public Object c;
}
