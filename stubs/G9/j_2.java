// Stand-in for the UI kit's click callback on a view (obfuscated G9.j_2; kind picks the role).
package G9;

public final class j_2 implements kotlin.jvm.functions.Function0 {
    public final Object first;
    public final int kind;
    public final Object second;

    public j_2(Object first, int kind, Object second) {
        this.first = first;
        this.kind = kind;
        this.second = second;
    }

    @Override
    public Object invoke() {
        return kotlin.Unit.INSTANCE;
    }
}
