// Stand-in for the layout solver's variable under its obfuscated name (o: its strengths, i: its id).
package w;

public class f_2 {
    public float[] o;
    /** Its id. */
    public int i;
}
