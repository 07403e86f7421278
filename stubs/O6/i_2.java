// Adapter: obfuscated name of kotlin.Triple (h = first, i = second, j = third).
package O6;

public final class i_2 {
    public final Object h;
    public final Object i;
    public final Object j;

    public i_2(Object first, Object second, Object third) {
        this.h = first;
        this.i = second;
        this.j = third;
    }
}
