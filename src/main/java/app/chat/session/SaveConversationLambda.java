/*
 * Suspendable block that writes one Conversation into the TypedStore held by a ConversationStore,
 * using the conversation's a field as the key and Conversation.class as the type. d copies the
 * block through a, runs l with Unit and returns Unit.
 */
package app.chat.session;

import kotlin.jvm.functions.Function2;

import zendesk.conversationkit.android.model.Conversation;

public final class SaveConversationLambda extends U6.h_2 implements Function2 {
    public final storage.ConversationStore extract;
    public final Conversation clear;

    public SaveConversationLambda(storage.ConversationStore store, Conversation conversation, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.extract = store;
        this.clear = conversation;
    }

    @Override
    public final kotlin.coroutines.Continuation a(kotlin.coroutines.Continuation continuation, Object obj) {
        // Builds a fresh instance capturing the same store and conversation; the second argument
        // is ignored.
        return new SaveConversationLambda(this.extract, this.clear, continuation);
    }

    @Override
    public final Object d(Object obj, Object obj2) {
        kotlinx.coroutines.CoroutineScope scope = (kotlinx.coroutines.CoroutineScope) obj;
        SaveConversationLambda lambda = (SaveConversationLambda) a((kotlin.coroutines.Continuation) obj2, scope);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        lambda.l(unit);
        return unit;
    }

    @Override
    public final Object l(Object obj) {
        // If the incoming result is a failure, it is rethrown and nothing is written.
        kotlin.ResultKt.throwOnFailure(obj);
        storage.TypedStore keyValueStore = (storage.TypedStore) this.extract.i;
        Conversation conversation = this.clear;
        keyValueStore.a(conversation.a, conversation, Conversation.class);
        return kotlin.Unit.INSTANCE;
    }
}
