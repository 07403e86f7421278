package app.bridge;

import java.util.LinkedHashMap;
import java.util.Map;

/** An initialized app as sent to the Dart side: name, options, data-collection flag, plug-in constants. */
public final class PluginResult extends LinkedHashMap<String, Object> {
    public PluginResult(String name, Map<String, Object> options, boolean isAutomaticDataCollectionEnabled, Object pluginConstants) {
        put("name", name);
        put("options", options);
        put("isAutomaticDataCollectionEnabled", isAutomaticDataCollectionEnabled);
        put("pluginConstants", pluginConstants);
    }
}
