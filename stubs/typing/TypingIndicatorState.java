// Stand-in for the messaging UI kit's typing indicator state: dot and background colours.
package typing;

public final class TypingIndicatorState {
    public final Integer dotColor;
    public final Integer backgroundColor;

    public TypingIndicatorState(Integer dotColor, Integer backgroundColor) {
        this.dotColor = dotColor;
        this.backgroundColor = backgroundColor;
    }
}
