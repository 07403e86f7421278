// Stand-in for the datatransport component under its obfuscated name (i-n: its providers).
package d2;

public class j_2 {
    public Object i;
    public Object j;
    public Object k;
    public Object l;
    public Object m;
    public Object n;
}
