package colors;

/** Colour helpers of the reader's screens. */
public final class ColorUtils {
    private ColorUtils() {}

    /** The colour with its alpha replaced, e.g. (0x10FF0000, 255) gives 0xFFFF0000. */
    public static int withAlpha(int color, int alpha) {
        return (color & 0x00FFFFFF) | (alpha << 24);
    }
}
