package app.chat.session;

import kotlin.jvm.functions.Function2;

public final class ClearStoreLambda extends U6.h_2 implements Function2 {
    public final g1.c_2 clear;

    public ClearStoreLambda(g1.c_2 store, S6.d_2 continuation) {
        super(2, continuation);
        this.clear = store;
    }

    @Override
    public final S6.d_2 a(S6.d_2 continuation, Object obj) {
        return new ClearStoreLambda(this.clear, continuation);
    }

    /**
     * Builds a fresh instance bound to the given continuation and runs it at once. The result is
     * always Unit.
     */
    @Override
    public final Object d(Object obj, Object obj2) {
        k7.y_2 scope = (k7.y_2) obj;
        ClearStoreLambda lambda = (ClearStoreLambda) a((S6.d_2) obj2, scope);
        O6.k_2 unit = O6.k_2.a;
        lambda.l(unit);
        return unit;
    }

    /**
     * Clears the whole store held in clear.i.
     */
    @Override
    public final Object l(Object obj) {
        G6.f0_2.R(obj);
        ((h9.b_2) this.clear.i).clear();
        return O6.k_2.a;
    }
}
