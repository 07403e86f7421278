package app.conversation;

import app.repository.ConversationRepository;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.DelayKt;

/**
 * Coroutine body of the typing timer: when no key was typed for a few seconds, typing stops.
 */
public final class TypingTimeout extends U6.h_2 implements Function2<Object, Object, Object> {
    public final ConversationRepository chatClient;
    public final String conversationId;
    public int label;

    public TypingTimeout(ConversationRepository conversationRepository, String str, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        chatClient = conversationRepository;
        conversationId = str;
    }

    @Override
    public final kotlin.coroutines.Continuation a(kotlin.coroutines.Continuation continuation, Object obj) {
        return new TypingTimeout(chatClient, conversationId, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((TypingTimeout) a((kotlin.coroutines.Continuation) obj2, obj)).l(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object l(Object obj) {
        G6.f0_2.R(obj);
        if (label == 0) {
            label = 1;
            if (DelayKt.delay(5000L, this) == T6.a_2.COROUTINE_SUSPENDED) {
                return T6.a_2.COROUTINE_SUSPENDED;
            }
        }
        chatClient.typingJob = null;
        k7.z_2.t(chatClient.sendScope, null, 0, new SendTypingStop(chatClient, conversationId, null), 3);
        return kotlin.Unit.INSTANCE;
    }
}
