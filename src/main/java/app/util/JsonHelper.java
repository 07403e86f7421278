package app.util;

import android.app.Activity;
import android.content.res.Configuration;

import settings.MessagingSettings;
import app.settings.UserColors;

/**
 * Applies the host's messaging colours to a screen: the dark set in night mode (config 2, or the
 * system's when config is 0), else the light set.
 */
public final class JsonHelper {
    public static void applyTheme(Activity activity, int config, MessagingSettings settings, UserColors light, UserColors dark) {
        boolean night = config == 2 || (config == 0
                && (activity.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES);
        UserColors colors = night ? dark : light;
        activity.getWindow().setStatusBarColor(colors.primaryColor);
        activity.setTitle(settings.getTitle());
    }
}
