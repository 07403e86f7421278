package app.conversation;

/** A no-argument callback of the conversation screen: kind 0 retries the connection; 1 (a store event) does nothing. */
public final class PrepareListener extends b7.h_2 implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final ConversationViewModel store;

    public PrepareListener(ConversationViewModel store, int kind) {
        super(0);
        this.kind = kind;
        this.store = store;
    }

    @Override
    public final Object invoke() {
        if (kind == 0) {
            store.dispatch(ConversationsRetryAction.INSTANCE);
        }
        return kotlin.Unit.INSTANCE;
    }
}
