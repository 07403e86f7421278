/*
 * Coroutine body that dispatches a TYPING_START SendActivity for one conversation id to the
 * repository's store. invoke builds a fresh copy for the new continuation and runs its l with Unit
 * directly, and the scope is not kept.
 */
package app.conversation;

import kotlin.jvm.functions.Function2;

import model.ConversationEventType;
import app.repository.ConversationRepository;

public final class SendTypingStart extends U6.h_2 implements Function2<Object, Object, Object> {
    public final ConversationRepository chatClient;
    public final String conversationId;

    public SendTypingStart(ConversationRepository conversationRepository, String str, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        chatClient = conversationRepository;
        conversationId = str;
    }

    @Override
    public final kotlin.coroutines.Continuation a(kotlin.coroutines.Continuation continuation, Object obj) {
        // Copies the repository and the id into the new instance. The scope argument is ignored.
        return new SendTypingStart(chatClient, conversationId, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        final kotlinx.coroutines.CoroutineScope coroutineScope = (kotlinx.coroutines.CoroutineScope) obj;
        SendTypingStart sendTypingStart = (SendTypingStart) a((kotlin.coroutines.Continuation) obj2, coroutineScope);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        sendTypingStart.l(unit);
        return unit;
    }

    @Override
    public final Object l(Object obj) {
        // A failed result is rethrown before dispatching. The store must be a
        // ConversationViewModel or the cast fails.
        kotlin.ResultKt.throwOnFailure(obj);
        ((ConversationViewModel) chatClient.store).dispatch(new SendActivity(ConversationEventType.TYPING_START, conversationId));
        return kotlin.Unit.INSTANCE;
    }
}
