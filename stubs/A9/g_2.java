// Stand-in for the UI kit's load-more click callback (obfuscated A9.g_2).
package A9;

public final class g_2 implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final Object holder;

    public g_2(int kind, Object holder) {
        this.kind = kind;
        this.holder = holder;
    }

    @Override
    public Object invoke() {
        return kotlin.Unit.INSTANCE;
    }
}
