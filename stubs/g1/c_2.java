// Stand-in for the messaging SDK's web socket transport under its obfuscated name.
package g1;

public class c_2 {
    public Object j;
    /** Kind 21: the UI kit's load-more rendering builder (i: its click callback, j: its state). */
    public Object i;

    public c_2() {
    }

    public c_2(int kind) {
    }

    public void u(String message) {
    }

    public void l() {
    }
}
