// Stand-in for a Play services client under its obfuscated name (q: its connection state).
package c3;

public class j_2 {
    public State q;

    /** The state lock's fields: h pending, i the listener holder, j the handler. */
    public static class State {
        public boolean h;
        public Object i;
        public Object j;
    }
}
