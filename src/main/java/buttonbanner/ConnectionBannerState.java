package buttonbanner;

/**
 * A banner over the message log (e.g. the unread messages): its kind (1 shown, 2 hidden), text,
 * visibility, colours and whether it is dismissible.
 */
public final class ConnectionBannerState {
    public final int kind;
    public final String text;
    public final Boolean visible;
    public final Integer textColor;
    public final Integer backgroundColor;
    public final Integer iconColor;
    public final Integer iconAttr;
    public final boolean dismissible;

    public ConnectionBannerState(int kind, String text, Boolean visible, Integer textColor, Integer backgroundColor,
            Integer iconColor, Integer iconAttr, boolean dismissible) {
        this.kind = kind;
        this.text = text;
        this.visible = visible;
        this.textColor = textColor;
        this.backgroundColor = backgroundColor;
        this.iconColor = iconColor;
        this.iconAttr = iconAttr;
        this.dismissible = dismissible;
    }

    /**
     * A copy for the postback error banner: the message in place of the text, colours as ints; the arguments whose
     * bit (i for argument i) is clear in mask are taken.
     */
    public static ConnectionBannerState copy(ConnectionBannerState s, int kind, String text, boolean visible, int textColor,
            int backgroundColor, int iconColor, CharSequence message, boolean dismissible, int mask) {
        return copy(s, kind, message != null ? message.toString() : text, visible, textColor, backgroundColor, iconColor, s.iconAttr,
                dismissible, mask & ~2 & ~64);
    }

    /** A copy taking the arguments whose bit (i for argument i) is clear in mask. */
    public static ConnectionBannerState copy(ConnectionBannerState s, int kind, String text, Boolean visible, Integer textColor,
            Integer backgroundColor, Integer iconColor, Integer iconAttr, boolean dismissible, int mask) {
        return new ConnectionBannerState(
                (mask & 1) == 0 ? kind : s.kind,
                (mask & 2) == 0 ? text : s.text,
                (mask & 4) == 0 ? visible : s.visible,
                (mask & 8) == 0 ? textColor : s.textColor,
                (mask & 16) == 0 ? backgroundColor : s.backgroundColor,
                (mask & 32) == 0 ? iconColor : s.iconColor,
                (mask & 64) == 0 ? iconAttr : s.iconAttr,
                (mask & 128) == 0 ? dismissible : s.dismissible);
    }
}
