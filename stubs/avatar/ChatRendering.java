// Stand-in for the messaging UI kit's avatar rendering, built from its builder (io.sentry.Y1 kind 11: h is the state).
package avatar;

public final class ChatRendering {
    public final ChatState state;

    public ChatRendering(io.sentry.Y1 builder) {
        this.state = builder.h != null ? (ChatState) builder.h : new ChatState(null, 0, 0, 0);
    }
}
