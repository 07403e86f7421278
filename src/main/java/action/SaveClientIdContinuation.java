/*
 * Coroutine body that stores the captured client id in ConversationKit.keyValueStore under the key
 * "CLIENT_ID" with type String. d makes a copy through a and runs l with Unit. Unlike the
 * property-based saves, it writes through keyValueStore.put with an explicit string key.
 */
package action;

import kotlin.jvm.functions.Function2;

public final class SaveClientIdContinuation extends U6.h_2 implements Function2 {
    public final String $clientId;
    public final ConversationKit this$0;

    @Override
    public final Object l(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
        // This line runs only after throwOnFailure passes, so a failed incoming result stores
        // nothing.
        this.this$0.keyValueStore.put("CLIENT_ID", this.$clientId, String.class);
        return kotlin.Unit.INSTANCE;
    }

    @Override
    public final kotlin.coroutines.Continuation a(kotlin.coroutines.Continuation continuation, Object obj) {
        return new SaveClientIdContinuation(this.this$0, this.$clientId, continuation);
    }

    @Override
    public final Object d(Object obj, Object obj2) {
        return ((SaveClientIdContinuation) a((kotlin.coroutines.Continuation) obj2, (kotlinx.coroutines.CoroutineScope) obj)).l(kotlin.Unit.INSTANCE);
    }

    public SaveClientIdContinuation(ConversationKit conversationKit, String str, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.this$0 = conversationKit;
        this.$clientId = str;
    }
}
