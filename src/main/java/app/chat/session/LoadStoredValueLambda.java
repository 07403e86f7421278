/*
 * Suspendable block that looks up a Conversation under a captured key in the TypedStore of a
 * ConversationStore and returns what it finds. d creates a fresh copy through a, runs l with Unit
 * and, unlike the sibling blocks, returns the body's result instead of Unit.
 */
package app.chat.session;

import kotlin.jvm.functions.Function2;

import zendesk.conversationkit.android.model.Conversation;

public final class LoadStoredValueLambda extends U6.h_2 implements Function2 {
    public final storage.ConversationStore extract;
    public final String clear;

    public LoadStoredValueLambda(storage.ConversationStore store, String str, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.extract = store;
        this.clear = str;
    }

    @Override
    public final kotlin.coroutines.Continuation a(kotlin.coroutines.Continuation continuation, Object obj) {
        return new LoadStoredValueLambda(this.extract, this.clear, continuation);
    }

    @Override
    public final Object d(Object obj, Object obj2) {
        kotlinx.coroutines.CoroutineScope scope = (kotlinx.coroutines.CoroutineScope) obj;
        return ((LoadStoredValueLambda) a((kotlin.coroutines.Continuation) obj2, scope)).l(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object l(Object obj) {
        // A failed incoming result is rethrown before the store is read.
        kotlin.ResultKt.throwOnFailure(obj);
        storage.TypedStore keyValueStore = (storage.TypedStore) this.extract.i;
        String name = Conversation.class.getName();
        // Switching on the name's hash picks a primitive class for the four boxed type names; each
        // case checks again with equals in case of a hash collision.
        switch (name.hashCode()) {
            case -2056817302:
                if (!name.equals("java.lang.Integer")) {
                    break;
                }
                return (Conversation) keyValueStore.b(Integer.TYPE, this.clear);
            case -527879800:
                if (!name.equals("java.lang.Float")) {
                    break;
                }
                return (Conversation) keyValueStore.b(Float.TYPE, this.clear);
            case 344809556:
                if (!name.equals("java.lang.Boolean")) {
                    break;
                }
                return (Conversation) keyValueStore.b(Boolean.TYPE, this.clear);
            case 398795216:
                if (!name.equals("java.lang.Long")) {
                    break;
                }
                return (Conversation) keyValueStore.b(Long.TYPE, this.clear);
            default:
                break;
        }
        // The name here is Conversation's own class name, which equals none of the four boxed
        // names, so every call ends at this lookup with Conversation.class.
        return keyValueStore.b(Conversation.class, this.clear);
    }
}
