// Adapter: obfuscated name of kotlin.coroutines.jvm.internal.SuspendLambda; suspend lambdas extend
// it and name invokeSuspend "l", create(value, completion) "a(completion, value)" and, in some
// files, invoke(p1, p2) "d". It extends SuspendLambda's own base, ContinuationImpl: SuspendLambda's
// parameterized Function supertype would clash with the raw Function1/Function2 the subclasses
// implement, and launch needs only a continuation base with create plus the function interface.
package U6;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public abstract class h_2 extends ContinuationImpl {
    /** the number of parameters of invoke */
    public final int arity;

    public h_2(int arity, Continuation completion) {
        super(completion);
        this.arity = arity;
    }

    @Override
    protected final Object invokeSuspend(Object result) {
        return l(result);
    }

    /** invokeSuspend */
    public abstract Object l(Object result);

    /** create(value, completion), arguments reversed */
    public Continuation a(Continuation completion, Object value) {
        return super.create(value, completion);
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return a(completion, value);
    }

    /** invoke(p1, p2) */
    public Object d(Object p1, Object p2) {
        throw new UnsupportedOperationException("invoke(p1, p2) has not been overridden");
    }

    public Object invoke(Object p1, Object p2) {
        return d(p1, p2);
    }
}
