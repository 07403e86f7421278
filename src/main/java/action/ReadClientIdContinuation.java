/*
 * Coroutine body that returns the String that ConversationKit.valueStore holds for the first entry
 * of ConversationKit.PROPERTIES, the same entry SaveConversationValueContinuation writes. d makes
 * a fresh copy through a and runs l with Unit.
 */
package action;

import kotlin.jvm.functions.Function2;

public final class ReadClientIdContinuation extends U6.h_2 implements Function2 {
    public final ConversationKit this$0;

    @Override
    public final Object l(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
        kotlin.reflect.KProperty[] kPropertyArr = ConversationKit.PROPERTIES;
        // The cast throws ClassCastException when the stored value is not a String; a null value
        // passes the cast and is returned as null.
        return (String) this.this$0.valueStore.x(this.this$0, kPropertyArr[0]);
    }

    @Override
    public final kotlin.coroutines.Continuation a(kotlin.coroutines.Continuation continuation, Object obj) {
        return new ReadClientIdContinuation(this.this$0, continuation);
    }

    @Override
    public final Object d(Object obj, Object obj2) {
        return ((ReadClientIdContinuation) a((kotlin.coroutines.Continuation) obj2, (kotlinx.coroutines.CoroutineScope) obj)).l(kotlin.Unit.INSTANCE);
    }

    public ReadClientIdContinuation(ConversationKit conversationKit, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.this$0 = conversationKit;
    }
}
