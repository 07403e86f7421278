package app.chat.session;

import kotlin.jvm.functions.Function2;

public final class RemoveStoredValueLambda extends U6.h_2 implements Function2 {
    public final g1.c_2 extract;
    public final String clear;

    public RemoveStoredValueLambda(g1.c_2 store, String str, S6.d_2 continuation) {
        super(2, continuation);
        this.extract = store;
        this.clear = str;
    }

    @Override
    public final S6.d_2 a(S6.d_2 continuation, Object obj) {
        return new RemoveStoredValueLambda(this.extract, this.clear, continuation);
    }

    @Override
    public final Object d(Object obj, Object obj2) {
        k7.y_2 scope = (k7.y_2) obj;
        RemoveStoredValueLambda lambda = (RemoveStoredValueLambda) a((S6.d_2) obj2, scope);
        O6.k_2 unit = O6.k_2.a;
        lambda.l(unit);
        return unit;
    }

    /**
     * Deletes the store entry keyed by clear. d runs this on a fresh instance bound to the
     * continuation and always returns Unit, whatever the store reports.
     */
    @Override
    public final Object l(Object obj) {
        G6.f0_2.R(obj);
        ((h9.b_2) this.extract.i).d(this.clear);
        return O6.k_2.a;
    }
}
