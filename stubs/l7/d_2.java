// Stand-in for kotlinx.coroutines' Android handler dispatcher (obfuscated l7.d_2): its handler (j).
package l7;

public final class d_2 {
    public android.os.Handler j;
}
