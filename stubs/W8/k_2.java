// Stand-in for the UI kit's colour attributes (obfuscated W8.k_2).
package W8;

public final class k_2 {
    public static final int b = android.R.attr.colorAccent;
    public static final int n = android.R.attr.colorBackground;
    public static final int o = android.R.attr.textColorPrimary;
}
