package display;

/**
 * The theme attributes the messaging screens' pieces are tinted with (framework attributes until
 * the host's own theme is read).
 */
public final class ThemeAttributes {
    public static final int iconAttr = android.R.attr.colorAccent;
    public static final int iconTintAttr = android.R.attr.colorControlNormal;
    public static final int fontAttr = android.R.attr.fontFamily;
    public static final int backgroundAttr = android.R.attr.colorBackground;
    public static final int textAttr = android.R.attr.textColorPrimary;
    public static final int dividerAttr = android.R.attr.listDivider;
    public static final int cornerAttr = android.R.attr.radius;
    public static final int strokeAttr = android.R.attr.strokeWidth;
}
