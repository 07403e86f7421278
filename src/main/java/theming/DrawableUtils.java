package theming;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.widget.TextView;

import com.ralnevio.documentreader.api.DocumentReaderCore;

import app.scan2.ThemeConfig;
import theme.ColorKey;
import theme.LabelStyle;

/** Applies the app's restyling of the reader's screens (ThemeConfig), or the screens' own defaults. */
public final class DrawableUtils {
    private DrawableUtils() {}

    /** The app's colour for the key, else the colour resource the screen uses by default. */
    public static long getThemeColor(ColorKey key, Resources resources) {
        ThemeConfig theme = DocumentReaderCore.getInstance().imageConfig;
        Object custom = theme.colorMap.get(key);
        if (custom != null) return ((Number) custom).longValue();
        return resources.getColor((int) (long) (Long) theme.resourceIds.get(key), null);
    }

    /** The app's font for the label, if it gave one. */
    public static void applyTint(LabelStyle key, Context context, TextView label) {
        Object font = DocumentReaderCore.getInstance().imageConfig.styleMap.get(key);
        if (font instanceof Typeface) label.setTypeface((Typeface) font);
    }

    /** The app's text size (sp) for the label, if it gave one. */
    public static void applyStyle(LabelStyle key, Context context, TextView label) {
        Object size = DocumentReaderCore.getInstance().imageConfig.dimenMap.get(key);
        if (size instanceof Number) label.setTextSize(((Number) size).floatValue());
    }
}
