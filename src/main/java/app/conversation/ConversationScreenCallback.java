/*
 * Runs one of three actions on a ConversationScreenView, picked by the actionType given at
 * construction. Action 0 checks the Conversation at view.h.v.f and, once it holds enough messages,
 * passes the first message's f to view.h.q; action 1 calls view.h.u; every other value calls
 * view.h.s.
 */
package app.conversation;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import zendesk.conversationkit.android.model.Conversation;
import zendesk.conversationkit.android.model.Message;
import zendesk.messaging.android.internal.conversationscreen.ConversationScreenView;

public final class ConversationScreenCallback extends Lambda implements Function0 {
    public final int action;
    public final ConversationScreenView view;

    public ConversationScreenCallback(ConversationScreenView view, int actionType) {
        super(0);
        this.action = actionType;
        this.view = view;
    }

    @Override
    public final Object invoke() {
        switch (this.action) {
            case 0:
                ConversationScreenView view = this.view;
                Conversation conversation = view.h.v.f;
                // A null conversation skips the lookup and the method still returns Unit.
                if (conversation != null) {
                    List<Message> messages = conversation.l;
                    // Ask for more messages only once at least 100 are loaded
                    if (messages.size() >= 100) {
                        // Worked case: with 99 messages nothing is called; with 150 the element at
                        // index 0 is taken, never the last.
                        Message message = (Message) kotlin.collections.CollectionsKt.first(messages);
                        view.h.q.invoke(message.f);
                    }
                }
                return Unit.INSTANCE;
            case 1:
                this.view.h.u.invoke();
                return Unit.INSTANCE;
            default:
                this.view.h.s.invoke();
                return Unit.INSTANCE;
        }
    }
}
