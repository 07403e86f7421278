// Stand-in for the messaging UI kit's quick-reply state: its colour and options.
package app.quickreply;

import java.util.List;

public class QuickReplyItem {
    public final int color;
    public final List options;

    public QuickReplyItem(int color, List options) {
        this.color = color;
        this.options = options;
    }
}
