/*
 * Suspendable block that passes a captured string key to d on the TypedStore held by a
 * ConversationStore. d makes a fresh copy through a, runs l with Unit and always returns Unit.
 */
package app.chat.session;

import kotlin.jvm.functions.Function2;

public final class RemoveStoredValueLambda extends U6.h_2 implements Function2 {
    public final storage.ConversationStore extract;
    public final String clear;

    public RemoveStoredValueLambda(storage.ConversationStore store, String str, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.extract = store;
        this.clear = str;
    }

    @Override
    public final kotlin.coroutines.Continuation a(kotlin.coroutines.Continuation continuation, Object obj) {
        // The extra argument is not used; the copy shares the same store and key.
        return new RemoveStoredValueLambda(this.extract, this.clear, continuation);
    }

    @Override
    public final Object d(Object obj, Object obj2) {
        kotlinx.coroutines.CoroutineScope scope = (kotlinx.coroutines.CoroutineScope) obj;
        RemoveStoredValueLambda lambda = (RemoveStoredValueLambda) a((kotlin.coroutines.Continuation) obj2, scope);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        lambda.l(unit);
        return unit;
    }

    @Override
    public final Object l(Object obj) {
        // Rethrows a failed incoming result, so the store call is skipped on failure.
        kotlin.ResultKt.throwOnFailure(obj);
        ((storage.TypedStore) this.extract.i).d(this.clear);
        return kotlin.Unit.INSTANCE;
    }
}
