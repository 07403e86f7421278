package app.conversation;

import items.MessageItem;

/**
 * A one-argument callback of the conversation screen, bound to a conversation id and the view model.
 * kind 0 keeps the composer's text, 1 sends a quick reply, 3 resends a failed message; 2 (a form field's action)
 * changes nothing the view model keeps.
 */
public final class ActionCallback extends b7.h_2 implements kotlin.jvm.functions.Function1 {
    public final int kind;
    public final String conversationId;
    public final ConversationViewModel store;

    public ActionCallback(String conversationId, ConversationViewModel store, int kind) {
        super(1);
        this.kind = kind;
        this.conversationId = conversationId;
        this.store = store;
    }

    @Override
    public final Object invoke(Object obj) {
        // With no conversation loaded, nothing is dispatched.
        if (conversationId != null) {
            switch (kind) {
                case 0:
                    store.dispatch(new PersistComposerText(conversationId, (String) obj));
                    break;
                case 1:
                    zendesk.conversationkit.android.model.MessageAction.Reply reply = (zendesk.conversationkit.android.model.MessageAction.Reply) obj;
                    // A quick reply is sent as its text with its metadata and payload.
                    store.dispatch(new MessageAction(reply.c, reply.i, conversationId, reply.h));
                    break;
                case 3:
                    store.dispatch(new ResendFailedMessage((MessageItem) obj, conversationId));
                    break;
                default:
                    break;
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
