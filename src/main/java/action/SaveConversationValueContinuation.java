/*
 * Coroutine body that writes the captured string into ConversationKit.valueStore for
 * PROPERTIES[0], the entry ReadClientIdContinuation reads back. d makes a copy through a and runs
 * l with Unit.
 */
package action;

import kotlin.jvm.functions.Function2;

public final class SaveConversationValueContinuation extends U6.h_2 implements Function2 {
    public final String $value;
    public final ConversationKit this$0;

    @Override
    public final Object l(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
        ConversationKit conversationKit = this.this$0;
        String str = this.$value;
        kotlin.reflect.KProperty[] kPropertyArr = ConversationKit.PROPERTIES;
        // Index 0 has to match the index used by ReadClientIdContinuation; if either moved to
        // another PROPERTIES entry, what is written would no longer be what is read.
        conversationKit.valueStore.N(this.this$0, kPropertyArr[0], str);
        return kotlin.Unit.INSTANCE;
    }

    @Override
    public final kotlin.coroutines.Continuation a(kotlin.coroutines.Continuation continuation, Object obj) {
        return new SaveConversationValueContinuation(this.this$0, this.$value, continuation);
    }

    @Override
    public final Object d(Object obj, Object obj2) {
        return ((SaveConversationValueContinuation) a((kotlin.coroutines.Continuation) obj2, (kotlinx.coroutines.CoroutineScope) obj)).l(kotlin.Unit.INSTANCE);
    }

    public SaveConversationValueContinuation(ConversationKit conversationKit, String str, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.this$0 = conversationKit;
        this.$value = str;
    }
}
