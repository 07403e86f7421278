// Stand-in for the UI kit's default colour.
package app.messages;

public final class Defaults {
    public static final int color = 0xFF1F73B7;
}
