/*
 * Answers the localization channel's calls: Localization.getStringResource looks up a string by
 * key and optional locale through the channel's config holder and replies with it, and other
 * methods reply not implemented. While the channel has no config holder, a call gets no reply at
 * all.
 */
package app.version;

import app.localization.ConfigHolder;
import io.flutter.embedding.engine.systemchannels.LocalizationChannel;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.MethodChannel.Result;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The localization channel's method handler (flutter/localization: the app's string resources by name),
 * taken out of the merged ProxyHandler (kind 24).
 */
public final class LocalizationMethodHandler implements MethodChannel.MethodCallHandler {
    public final LocalizationChannel channel;

    public LocalizationMethodHandler(LocalizationChannel channel) {
        this.channel = channel;
    }

    @Override
    public void onMethodCall(MethodCall methodCall, Result methodResult) {
        LocalizationChannel localizationChannel = this.channel;
        if (((ConfigHolder) localizationChannel.config) != null) {
            String str = methodCall.method;
            if (str.equals("Localization.getStringResource")) {
                // The arguments must arrive as a JSONObject; a missing "key" throws JSONException,
                // which goes back as an "error" reply carrying its message.
                JSONObject jSONObject = (JSONObject) methodCall.arguments;
                try {
                    String key = jSONObject.getString("key");
                    // Without a "locale" entry, null is passed as the locale.
                    String locale = jSONObject.has("locale") ? jSONObject.getString("locale") : null;
                    String stringResource = ((ConfigHolder) localizationChannel.config).getStringResource(key, locale);
                    ((Result) methodResult).success(stringResource);
                } catch (JSONException e) {
                    String message = e.getMessage();
                    ((Result) methodResult).error("error", message, null);
                }
            } else {
                ((Result) methodResult).notImplemented();
            }
        }
    }
}
