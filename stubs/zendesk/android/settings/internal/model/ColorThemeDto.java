// Stands for the messaging SDK's colour theme as its settings API sends it (colours a to s, as text).
package zendesk.android.settings.internal.model;

public final class ColorThemeDto {
    public String a, b, c, d, e, f, g, h, i, j, k, l, m, n, o, p, q, r, s;
}
