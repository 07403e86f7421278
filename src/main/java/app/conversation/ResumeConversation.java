/*
 * Coroutine body that ends a typing state for one conversation, but only when
 * ActivityUpdater.current is null. invoke builds a fresh copy for the new continuation and runs
 * its l with Unit directly.
 */
package app.conversation;

import kotlin.jvm.functions.Function2;

import app.notifications.ActivityUpdater;
import app.repository.ConversationRepository;

public final class ResumeConversation extends U6.h_2 implements Function2<Object, Object, Object> {
    public final ConversationRepository chatClient;
    public final String conversationId;

    public ResumeConversation(ConversationRepository conversationRepository, String str, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        chatClient = conversationRepository;
        conversationId = str;
    }

    @Override
    public final kotlin.coroutines.Continuation a(kotlin.coroutines.Continuation continuation, Object obj) {
        return new ResumeConversation(chatClient, conversationId, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        final kotlinx.coroutines.CoroutineScope coroutineScope = (kotlinx.coroutines.CoroutineScope) obj;
        ResumeConversation resumeConversation = (ResumeConversation) a((kotlin.coroutines.Continuation) obj2, coroutineScope);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        resumeConversation.l(unit);
        return unit;
    }

    @Override
    public final Object l(Object obj) {
        // A failed result is rethrown first.
        kotlin.ResultKt.throwOnFailure(obj);
        // Both conditions are needed: with an activity set, or with no typing in progress, nothing
        // is stopped. isTyping is not even called when current is non-null.
        if (ActivityUpdater.current == null && chatClient.isTyping()) {
            chatClient.stopTyping(conversationId);
        }
        return kotlin.Unit.INSTANCE;
    }
}
