package app.conversation;

import kotlin.jvm.functions.Function2;

import app.model.ConversationEventType;
import app.repository.ConversationRepository;

/**
 * Coroutine body that dispatches a TYPING_STOP activity for conversationId to the repository's
 * store. It never suspends.
 */
public final class SendTypingStop extends U6.h_2 implements Function2 {
    public final ConversationRepository chatClient;
    public final String conversationId;

    public SendTypingStop(ConversationRepository conversationRepository, String str, S6.d_2 continuation) {
        super(2, continuation);
        chatClient = conversationRepository;
        conversationId = str;
    }

    @Override
    public final S6.d_2 a(S6.d_2 continuation, Object obj) {
        return new SendTypingStop(chatClient, conversationId, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        final k7.y_2 coroutineScope = (k7.y_2) obj;
        SendTypingStop sendTypingStop = (SendTypingStop) a((S6.d_2) obj2, coroutineScope);
        O6.k_2 unit = O6.k_2.a;
        sendTypingStop.l(unit);
        return unit;
    }

    @Override
    public final Object l(Object obj) {
        G6.f0_2.R(obj);
        ((ConversationViewModel) chatClient.store).dispatch(new SendActivity(ConversationEventType.TYPING_STOP, conversationId));
        return O6.k_2.a;
    }
}
