// Stand-in for the UI kit's messaging colours (the screen's background colour).
package chatmodel;

public final class ChatColors {
    public static int backgroundColor;
}
