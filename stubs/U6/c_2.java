// Adapter: obfuscated name of kotlin.coroutines.jvm.internal.ContinuationImpl; the state machines
// of suspend functions extend it and name invokeSuspend "l".
package U6;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public abstract class c_2 extends ContinuationImpl {
    public c_2(Continuation completion) {
        super(completion);
    }

    @Override
    protected final Object invokeSuspend(Object result) {
        return l(result);
    }

    /** invokeSuspend */
    public abstract Object l(Object result);
}
