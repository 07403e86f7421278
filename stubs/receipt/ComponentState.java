// Stand-in for the messaging UI kit's message receipt state: label, icon, label visibility, colours, highlight.
package receipt;

public final class ComponentState {
    public final String label;
    public final int icon;
    public final boolean labelVisible;
    public final Integer labelColor;
    public final Integer iconColor;
    public final boolean highlighted;

    /** The default state: empty label, icon 0, nothing else set. */
    public ComponentState() {
        this("", 0, false, null, null, false);
    }

    public ComponentState(String label, int icon, boolean labelVisible, Integer labelColor, Integer iconColor, boolean highlighted) {
        this.label = label;
        this.icon = icon;
        this.labelVisible = labelVisible;
        this.labelColor = labelColor;
        this.iconColor = iconColor;
        this.highlighted = highlighted;
    }

    /** A copy keeping the fields whose bit (i for argument i) is set in mask. */
    public static ComponentState copy$default(ComponentState s, String label, int icon, boolean labelVisible, Integer labelColor,
            Integer iconColor, boolean highlighted, int mask) {
        return new ComponentState((mask & 1) == 0 ? label : s.label, (mask & 2) == 0 ? icon : s.icon,
                (mask & 4) == 0 ? labelVisible : s.labelVisible, (mask & 8) == 0 ? labelColor : s.labelColor,
                (mask & 16) == 0 ? iconColor : s.iconColor, (mask & 32) == 0 ? highlighted : s.highlighted);
    }
}
