// Stand-in for the messaging UI kit's typing indicator colours.
package app.messaging;

public final class TypingColors {
    public static final Integer dotColor = 0xFF68737D;
    public static final Integer backgroundColor = 0xFFE9EBED;

    private TypingColors() {
    }
}
