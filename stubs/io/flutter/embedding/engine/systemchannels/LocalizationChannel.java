// Stand-in for the UI engine's localization channel (flutter/localization, JSON codec): the engine creates
// it at start with the app's handler (app.version.LocalizationMethodHandler) and its localization plug-in
// (config, app.localization.ConfigHolder), which reads the app's string resources.
package io.flutter.embedding.engine.systemchannels;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.JSONMethodCodec;
import io.flutter.plugin.common.MethodChannel;

public class LocalizationChannel {
    public Object config;

    public LocalizationChannel(BinaryMessenger messenger) {
        new MethodChannel(messenger, "flutter/localization", JSONMethodCodec.INSTANCE)
                .setMethodCallHandler(new app.version.LocalizationMethodHandler(this));
    }
}
