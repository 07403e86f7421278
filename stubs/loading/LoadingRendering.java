// Stand-in for the UI kit's loading indicator rendering: its state.
package loading;

import app.chat.session.ConversationCache;

public final class LoadingRendering {
    public final LoadingState state;

    public LoadingRendering() {
        this.state = new LoadingState(0, false);
    }

    public LoadingRendering(ConversationCache builder) {
        this.state = (LoadingState) builder.value;
    }
}
