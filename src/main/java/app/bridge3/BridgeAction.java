package app.bridge3;

import java.util.List;

import app.conversation.ConversationViewModel;
import app.conversation.SendFormResponse;
import items.MessageItem;

/** A two-argument callback of the conversation screen; kind 2 sends a completed form (its fields and message). */
public final class BridgeAction extends b7.h_2 implements kotlin.jvm.functions.Function2 {
    public final String conversationId;
    public final int kind;
    public final ConversationViewModel store;

    public BridgeAction(String conversationId, int kind, ConversationViewModel store) {
        super(2);
        this.conversationId = conversationId;
        this.kind = kind;
        this.store = store;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // With no conversation loaded, nothing is sent.
        if (conversationId != null) {
            store.dispatch(new SendFormResponse((List) obj, (MessageItem) obj2, conversationId));
        }
        return kotlin.Unit.INSTANCE;
    }
}
