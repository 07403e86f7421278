// androidx lifecycle's dispatch queue under obfuscated names (d its queue, a() drains it).
package androidx.lifecycle;

public class i_2 {
    public final java.util.Queue d = new java.util.ArrayDeque();

    public void a() {
    }
}
