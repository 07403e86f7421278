// Stand-in for the UI engine's plug-in interface.
package io.flutter.embedding.engine.plugins;

import android.content.Context;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.BinaryMessenger;

public interface FlutterPlugin {
    void onAttachedToEngine(FlutterPluginBinding binding);

    void onDetachedFromEngine(FlutterPluginBinding binding);

    class FlutterPluginBinding extends d6.b_2 {
        private final Context applicationContext;
        private final FlutterEngine engine;

        /**
         * Takes only the context and engine; the engine's binding is also given the messenger,
         * texture and platform view registries, assets and engine group.
         */
        public FlutterPluginBinding(Context applicationContext, FlutterEngine engine) {
            super(applicationContext, engine.getDartExecutor(), engine.getRenderer());
            this.applicationContext = applicationContext;
            this.engine = engine;
        }

        public Context getApplicationContext() {
            return applicationContext;
        }

        public BinaryMessenger getBinaryMessenger() {
            return engine.getDartExecutor();
        }

        public FlutterEngine getFlutterEngine() {
            return engine;
        }
    }
}
