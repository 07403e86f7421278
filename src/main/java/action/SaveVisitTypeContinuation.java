/*
 * Coroutine body that sets the "VISIT_TYPE" key in ConversationKit.keyValueStore to the fixed
 * string "NEW"; it captures no value of its own. d makes a copy through a and runs l with Unit.
 */
package action;

import kotlin.jvm.functions.Function2;

public final class SaveVisitTypeContinuation extends U6.h_2 implements Function2 {
    public final ConversationKit this$0;

    @Override
    public final Object l(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
        // Every run writes the same value, so running it twice leaves the same stored state as
        // running it once.
        this.this$0.keyValueStore.put("VISIT_TYPE", "NEW", String.class);
        return kotlin.Unit.INSTANCE;
    }

    @Override
    public final kotlin.coroutines.Continuation a(kotlin.coroutines.Continuation continuation, Object obj) {
        return new SaveVisitTypeContinuation(this.this$0, continuation);
    }

    @Override
    public final Object d(Object obj, Object obj2) {
        return ((SaveVisitTypeContinuation) a((kotlin.coroutines.Continuation) obj2, (kotlinx.coroutines.CoroutineScope) obj)).l(kotlin.Unit.INSTANCE);
    }

    public SaveVisitTypeContinuation(ConversationKit conversationKit, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.this$0 = conversationKit;
    }
}
