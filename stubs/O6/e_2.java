// Adapter: obfuscated name of kotlin.Pair (h = first, i = second).
package O6;

public final class e_2 {
    public final Object h;
    public final Object i;

    public e_2(Object first, Object second) {
        this.h = first;
        this.i = second;
    }
}
