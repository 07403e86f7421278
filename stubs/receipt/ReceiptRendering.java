// Stand-in for the messaging UI kit's message receipt rendering, built from its builder (ConversationCache kind 1: target is the state).
package receipt;

import app.chat.session.ConversationCache;

public final class ReceiptRendering {
    public final ComponentState state;

    public ReceiptRendering(ConversationCache builder) {
        this.state = builder != null && builder.target != null ? (ComponentState) builder.target
                : new ComponentState("", 0, false, null, null, false);
    }
}
