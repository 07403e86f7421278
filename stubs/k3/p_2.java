// Stand-in for Play services' Task implementation (obfuscated names: a lock, c complete, d canceled,
// e result, f failure; d(result) sets the result once).
package k3;

public class p_2 extends i_2 {
    public final Object a = new Object();
    public boolean c;
    public boolean d;
    public Object e;
    public Exception f;

    public boolean d(Object result) {
        synchronized (a) {
            if (c) {
                return false;
            }
            c = true;
            e = result;
            return true;
        }
    }
}
