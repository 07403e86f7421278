// Stand-in for the UI kit's quick-reply rendering: its click listener and state (QuickReplyItem).
package app.quickreply;

import app.delegate.MultiRoleHolder;

public final class QuickReplyRendering {
    public final Object listener;
    public final QuickReplyItem state;

    public QuickReplyRendering(MultiRoleHolder builder) {
        this.listener = builder.primary;
        this.state = (QuickReplyItem) builder.extra;
    }
}
