// Stand-in for the UI kit's conversation header rendering: its state and back callback.
package header;

import app.delegate.MultiRoleHolder;
import kotlin.jvm.functions.Function0;

public final class ConversationHeaderRendering {
    public final Function0 onBackButtonClicked;
    public final ConversationHeaderState state;

    public ConversationHeaderRendering() {
        this.onBackButtonClicked = () -> kotlin.Unit.INSTANCE;
        this.state = new ConversationHeaderState("", null, null, null, null, null);
    }

    public ConversationHeaderRendering(MultiRoleHolder builder) {
        this.onBackButtonClicked = (Function0) builder.primary;
        this.state = (ConversationHeaderState) builder.extra;
    }
}
