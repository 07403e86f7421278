package strings;

import android.content.Context;

import app.bridge3.LocalizedString;

/**
 * Text of a screen string: the app's replacement (looked up by the resource's entry name) when it
 * gives one, else the string resource itself.
 */
public final class StringResolver {
    private StringResolver() {}

    public static String resolve(Context context, LocalizedString localized, int id) {
        if (localized != null) {
            String text = localized.getLocalizedString(context.getResources().getResourceEntryName(id));
            if (text != null) return text;
        }
        return context.getString(id);
    }

    public static String getString(Context context, LocalizedString localized, int id) {
        return resolve(context, localized, id);
    }

    public static String getLocalizedString(Context context, LocalizedString localized, int id) {
        return resolve(context, localized, id);
    }
}
