/*
 * Adds one new instance of each of six plug-in classes to the given engine's plug-in registry, in
 * the order listed, so every call creates fresh plug-in objects.
 */
package io.flutter.plugins;

import io.flutter.embedding.engine.FlutterEngine;

/** Registers the app's plug-ins with the engine when the activity starts. */
public final class GeneratedPluginRegistrant {
    public static void registerWith(FlutterEngine flutterEngine) {
        flutterEngine.getPlugins().add(new app.bridge.FirebaseCorePlugin());
        flutterEngine.getPlugins().add(new app.geolocator.GeolocatorPlugin());
        flutterEngine.getPlugins().add(new messaging.MessagingPlugin());
        flutterEngine.getPlugins().add(new app.customization.EventReporter());
        flutterEngine.getPlugins().add(new app.bridge3.ReaderPlugin());
        flutterEngine.getPlugins().add(new app.camera.CameraPlugin());
    }
}
