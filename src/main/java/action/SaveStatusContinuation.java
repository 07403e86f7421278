/*
 * Coroutine body that stores a ConversationStatus in ConversationKit.statusStore for
 * PROPERTIES[1], using the enum constant's name. d makes a copy through a and runs l with Unit.
 */
package action;

import kotlin.jvm.functions.Function2;

import model.ConversationStatus;

public final class SaveStatusContinuation extends U6.h_2 implements Function2 {
    public final ConversationStatus $status;
    public final ConversationKit this$0;

    @Override
    public final Object l(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
        // The status is kept as its name() string, so a stored name maps back to a constant
        // through ConversationStatus.valueOf only while that constant keeps the same name.
        String name = this.$status.name();
        ConversationKit conversationKit = this.this$0;
        kotlin.reflect.KProperty[] kPropertyArr = ConversationKit.PROPERTIES;
        // Writes to statusStore at PROPERTIES[1], apart from the valueStore entry at
        // PROPERTIES[0].
        conversationKit.statusStore.N(this.this$0, kPropertyArr[1], name);
        return kotlin.Unit.INSTANCE;
    }

    @Override
    public final kotlin.coroutines.Continuation a(kotlin.coroutines.Continuation continuation, Object obj) {
        return new SaveStatusContinuation(this.this$0, this.$status, continuation);
    }

    @Override
    public final Object d(Object obj, Object obj2) {
        return ((SaveStatusContinuation) a((kotlin.coroutines.Continuation) obj2, (kotlinx.coroutines.CoroutineScope) obj)).l(kotlin.Unit.INSTANCE);
    }

    public SaveStatusContinuation(ConversationKit conversationKit, ConversationStatus conversationStatus, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.this$0 = conversationKit;
        this.$status = conversationStatus;
    }
}
