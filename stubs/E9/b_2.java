// Stand-in for the UI kit's loading state of the conversations list (obfuscated E9.b_2): colour and whether it loads.
package E9;

public final class b_2 {
    public final int color;
    public final boolean loading;

    public b_2(int color, boolean loading) {
        this.color = color;
        this.loading = loading;
    }
}
