package app.conversation;

/**
 * A no-argument callback of the conversation screen's controller (the denied permission's dismissal, the
 * see-latest button): the screen handles them itself, so they change nothing here.
 */
public final class ActionListener extends b7.h_2 implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final ConversationController controller;

    public ActionListener(ConversationController controller, int kind) {
        super(0);
        this.kind = kind;
        this.controller = controller;
    }

    @Override
    public final Object invoke() {
        return kotlin.Unit.INSTANCE;
    }
}
