// Stand-in for the messaging UI kit's text cell rendering builder under the merged name the code uses (kind 0).
package app.textcell;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ConversationRepository {
    public final int kind;
    public Object dispatcher;
    public TextCellState state;
    public Function1 booleanCallback;
    public Function2 uriHandler;
    public Function2 actionHandler;

    public ConversationRepository(int kind) {
        this.kind = kind;
    }
}
