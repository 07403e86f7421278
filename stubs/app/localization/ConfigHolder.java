// Stand-in for two UI engine classes under the one name the code uses: the spell check channel's handler
// (calls go to the spell-check handler, which the engine sets only where the device has a spell checker;
// this host has none, so, as in the engine then, a call gets no answer), and the localization plug-in
// (the app's string resources by name, in a given locale).
package app.localization;

import android.content.Context;
import android.content.res.Configuration;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

public final class ConfigHolder implements MethodChannel.MethodCallHandler {
    public final app.version.SystemChannelProxy owner;

    private Context context;

    public ConfigHolder(app.version.SystemChannelProxy owner) {
        this.owner = owner;
    }

    public ConfigHolder(Context context) {
        this.owner = null;
        this.context = context;
    }

    /** The string resource named key, in locale (e.g. "fr-FR") when given; null when there is none. */
    public String getStringResource(String key, String locale) {
        Context localContext = context;
        if (locale != null) {
            Configuration config = new Configuration(context.getResources().getConfiguration());
            config.setLocale(java.util.Locale.forLanguageTag(locale.replace('_', '-')));
            localContext = context.createConfigurationContext(config);
        }
        int resId = localContext.getResources().getIdentifier(key, "string", context.getPackageName());
        return resId != 0 ? localContext.getResources().getString(resId) : null;
    }

    @Override
    public void onMethodCall(MethodCall call, MethodChannel.Result result) {
        // No spell-check handler: the call is left unanswered.
    }
}
