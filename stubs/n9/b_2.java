// Stand-in for the UI kit's load-more rendering (obfuscated n9.b_2): its state (b).
package n9;

public final class b_2 {
    public final Object b;

    public b_2(g1.c_2 builder) {
        this.b = builder.j;
    }
}
