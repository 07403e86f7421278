// Stand-in for the UI kit's quick-reply entry of the message log: its replies (b, MessageAction.Reply).
package app.messages;

import java.util.List;

public final class QuickReplyController {
    public final List b;

    public QuickReplyController(List b) {
        this.b = b;
    }
}
