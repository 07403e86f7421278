// Stand-in for the messaging UI kit's text cell rendering: its state and the cell's callbacks, from its builder.
package app.textcell;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class TextCellRendering {
    public final Object dispatcher;
    public final TextCellState state;
    public final Function1 booleanCallback;
    public final Function2 uriHandler;
    public final Function2 actionHandler;

    public TextCellRendering(ConversationRepository builder) {
        this.dispatcher = builder != null ? builder.dispatcher : null;
        this.state = builder != null && builder.state != null ? builder.state
                : new TextCellState("", null, null, null, null, null, null, null, null);
        this.booleanCallback = builder != null ? builder.booleanCallback : null;
        this.uriHandler = builder != null ? builder.uriHandler : null;
        this.actionHandler = builder != null ? builder.actionHandler : null;
    }
}
