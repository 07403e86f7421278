// Stand-in for the messaging UI kit's typing indicator rendering, built from its builder (its state).
package typing;

public final class TypingIndicatorRendering {
    public final TypingIndicatorState state;

    public TypingIndicatorRendering(Object builder) {
        this.state = null;
    }
}
