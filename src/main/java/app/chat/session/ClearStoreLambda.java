/*
 * Suspendable two-argument block that empties the TypedStore held in a ConversationStore: d builds
 * a fresh copy through a and runs its body l once with Unit.
 */
package app.chat.session;

import kotlin.jvm.functions.Function2;

public final class ClearStoreLambda extends U6.h_2 implements Function2 {
    public final storage.ConversationStore clear;

    public ClearStoreLambda(storage.ConversationStore store, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.clear = store;
    }

    @Override
    public final kotlin.coroutines.Continuation a(kotlin.coroutines.Continuation continuation, Object obj) {
        // The second argument is ignored; each copy captures the same store.
        return new ClearStoreLambda(this.clear, continuation);
    }

    @Override
    public final Object d(Object obj, Object obj2) {
        kotlinx.coroutines.CoroutineScope scope = (kotlinx.coroutines.CoroutineScope) obj;
        ClearStoreLambda lambda = (ClearStoreLambda) a((kotlin.coroutines.Continuation) obj2, scope);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        lambda.l(unit);
        return unit;
    }

    @Override
    public final Object l(Object obj) {
        // A failed incoming result is rethrown here, so clear() is never reached after a failure.
        kotlin.ResultKt.throwOnFailure(obj);
        ((storage.TypedStore) this.clear.i).clear();
        return kotlin.Unit.INSTANCE;
    }
}
