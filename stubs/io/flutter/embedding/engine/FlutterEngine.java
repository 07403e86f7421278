// Stand-in for the UI engine: a Dart executor (messenger), the plug-in registry, and the system channels
// it sets up at start (platform, localization, accessibility, navigation, keyboard, process text, platform views): as the real engine does, it
// creates their handlers, here the app's classes that hold them, found by name. It runs no Dart.
package io.flutter.embedding.engine;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.embedding.engine.renderer.l;
import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.embedding.engine.plugins.activity.ActivityAware;
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding;
import java.util.LinkedHashMap;
import java.util.Map;

public class FlutterEngine {
    private final DartExecutor dartExecutor = new DartExecutor();
    private final l renderer = new l();
    private final Plugins plugins;
    public final io.flutter.embedding.engine.systemchannels.PlatformChannel platformChannel =
            new io.flutter.embedding.engine.systemchannels.PlatformChannel(dartExecutor);
    /** The accessibility channel (k: the accessibility bridge's handler, set by the activity's view). */
    public final g6.a_2 accessibilityChannel = new g6.a_2(dartExecutor, "flutter/accessibility");
    /** The system channels' handlers: class name, then its constructor's parameter types. */
    private static final String[][] SYSTEM_CHANNELS = {
        {"app.bridge2.NavigationChannel", "io.flutter.embedding.engine.dart.DartExecutor"},
        {"keyboard.KeyboardChannel", "io.flutter.plugin.common.BinaryMessenger"},
        {"processtext.ProcessTextChannel", "Z5.b_2", "android.content.pm.PackageManager"},
        {"platform.PlatformViewsChannel", "io.flutter.plugin.common.BinaryMessenger"},
        {"platform.PlatformViewsChannel2", "io.flutter.plugin.common.BinaryMessenger"},
        {"app.version.SystemChannelProxy", "io.flutter.plugin.common.BinaryMessenger", "int=27"},
        {"app.version.SystemChannelProxy", "io.flutter.plugin.common.BinaryMessenger", "int=0"},
    };
    public final java.util.List<Object> systemChannels = new java.util.ArrayList<>();

    public FlutterEngine(Context context) {
        new io.flutter.plugin.common.BasicMessageChannel<>(dartExecutor, "flutter/accessibility",
                io.flutter.plugin.common.StandardMessageCodec.INSTANCE)
                .setMessageHandler(new app.bridge2.AccessibilityMessageHandler(accessibilityChannel));
        new io.flutter.embedding.engine.systemchannels.LocalizationChannel(dartExecutor).config =
                new app.localization.ConfigHolder(context.getApplicationContext());
        app.loader.EngineLoader loader = new app.loader.EngineLoader();
        loader.startInitialization(context);
        loader.load(context.getApplicationContext(), null);
        plugins = new Plugins(new FlutterPlugin.FlutterPluginBinding(context.getApplicationContext(), this));
        for (String[] channel : SYSTEM_CHANNELS) {
            try {
                Class<?>[] types = new Class<?>[channel.length - 1];
                Object[] args = new Object[types.length];
                for (int i = 0; i < types.length; i++) {
                    boolean number = channel[i + 1].startsWith("int=");
                    types[i] = number ? int.class : Class.forName(channel[i + 1]);
                    args[i] = number ? Integer.valueOf(channel[i + 1].substring(4))
                            : types[i] == android.content.pm.PackageManager.class ? context.getPackageManager() : dartExecutor;
                }
                systemChannels.add(Class.forName(channel[0]).getConstructor(types).newInstance(args));
            } catch (ReflectiveOperationException | LinkageError e) {
                Log.w("FlutterEngine", "System channel handler not available: " + String.join(" ", channel));
            }
        }
        for (Object channel : systemChannels) {
            if (channel instanceof processtext.ProcessTextChannel) {
                new io.flutter.plugin.text.ProcessTextPlugin((processtext.ProcessTextChannel) channel);
            }
        }
    }

    public l getRenderer() {
        return renderer;
    }

    public DartExecutor getDartExecutor() {
        return dartExecutor;
    }

    public Plugins getPlugins() {
        return plugins;
    }

    /** The registry of plug-ins: attaches each to the engine, and to the activity while one is attached. */
    public static final class Plugins {
        private final Map<Class<?>, Object> plugins = new LinkedHashMap<>();
        private final FlutterPlugin.FlutterPluginBinding binding;
        private ActivityPluginBinding activityBinding;

        Plugins(FlutterPlugin.FlutterPluginBinding binding) {
            this.binding = binding;
        }

        public void add(FlutterPlugin plugin) {
            put(plugin);
        }

        /** Adds a plug-in written against the engine's obfuscated plug-in interface. */
        public void add(d6.c_2 plugin) {
            put(plugin);
        }

        private void put(Object plugin) {
            if (plugins.containsKey(plugin.getClass())) {
                return;
            }
            plugins.put(plugin.getClass(), plugin);
            if (plugin instanceof FlutterPlugin) {
                ((FlutterPlugin) plugin).onAttachedToEngine(binding);
            } else {
                ((d6.c_2) plugin).onAttachedToEngine(binding);
            }
            if (activityBinding != null) {
                attach(plugin);
            }
        }

        private void attach(Object plugin) {
            if (plugin instanceof ActivityAware) {
                ((ActivityAware) plugin).onAttachedToActivity(activityBinding);
            } else if (plugin instanceof e6.a_2) {
                ((e6.a_2) plugin).onAttachedToActivity(activityBinding);
            }
        }

        public boolean has(Class<?> type) {
            return plugins.containsKey(type);
        }

        public Object get(Class<?> type) {
            return plugins.get(type);
        }

        public ActivityPluginBinding getActivityBinding() {
            return activityBinding;
        }

        /**
         * A second call replaces the binding without detaching plug-ins from the earlier activity,
         * unlike Flutter's plug-in registry, which detaches the previous component first.
         */
        public void attachToActivity(Activity activity) {
            activityBinding = new p.e1_2(activity);
            for (Object plugin : plugins.values()) {
                attach(plugin);
            }
        }

        public void detachFromActivity() {
            for (Object plugin : plugins.values()) {
                if (plugin instanceof ActivityAware) {
                    ((ActivityAware) plugin).onDetachedFromActivity();
                } else if (plugin instanceof e6.a_2) {
                    ((e6.a_2) plugin).onDetachedFromActivity();
                }
            }
            activityBinding = null;
        }

        /**
         * Only onDetachedFromEngine is called and the activity binding is kept, unlike Flutter's
         * plug-in registry, which first detaches activity-aware plug-ins from an attached
         * activity.
         */
        public void removeAll() {
            for (Object plugin : plugins.values()) {
                if (plugin instanceof FlutterPlugin) {
                    ((FlutterPlugin) plugin).onDetachedFromEngine(binding);
                } else {
                    ((d6.c_2) plugin).onDetachedFromEngine(binding);
                }
            }
            plugins.clear();
        }
    }
}
