// Stand-in for the UI engine's activity: it creates the engine, has the app register its plug-ins
// (io.flutter.plugins.GeneratedPluginRegistrant, found by name as the engine does), attaches them to
// this activity, and forwards new intents, activity results and permission results to the plug-ins
// that asked for them. It runs no Dart and draws nothing.
package X5;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.PluginRegistry;

/**
 * Result and permission listeners are called only until one returns true, so a later plug-in
 * misses a result an earlier one claimed; Flutter's activity binding instead passes each result to
 * every listener. onDestroy also detaches and removes the plug-ins but never destroys the engine,
 * which Flutter's activity does for an engine it created itself.
 */
public class BaseActivity extends Activity implements app.embedding.BackCallbackHolder {
    private FlutterEngine flutterEngine;
    private boolean frameworkHandlesBack;
    private support.KeyboardManager keyboardManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        flutterEngine = new FlutterEngine(this);
        configureFlutterEngine(flutterEngine);
        flutterEngine.getPlugins().attachToActivity(this);
        new app.platform.ActivityHolder(this, flutterEngine.platformChannel, this);
        flutterEngine.accessibilityChannel.k = new io.flutter.view.a_2(new io.flutter.view.AccessibilityBridge(getWindow().getDecorView()));
        keyboardManager = new support.KeyboardManager(this, new keys.EmbedderKeyResponder(),
                new keyevents.KeyChannelResponder(new keyevents.KeyChannel(flutterEngine.getDartExecutor())));
        for (Object channel : flutterEngine.systemChannels) {
            if (channel instanceof keyboard.KeyboardChannel) {
                ((keyboard.KeyboardChannel) channel).manager = keyboardManager;
            }
        }
    }

    /** Key events go to the engine's keyboard manager first, as in the engine's view. */
    @Override
    public boolean dispatchKeyEvent(android.view.KeyEvent event) {
        return (keyboardManager != null && keyboardManager.handleEvent(event)) || super.dispatchKeyEvent(event);
    }

    public FlutterEngine getFlutterEngine() {
        return flutterEngine;
    }

    public void configureFlutterEngine(FlutterEngine engine) {
        try {
            Class.forName("io.flutter.plugins.GeneratedPluginRegistrant")
                    .getDeclaredMethod("registerWith", FlutterEngine.class)
                    .invoke(null, engine);
        } catch (ReflectiveOperationException e) {
            Log.w("BaseActivity", "Plugins could not be registered", e);
        }
    }

    @Override
    public void setFrameworkHandlesBack(boolean frameworkHandlesBack) {
        this.frameworkHandlesBack = frameworkHandlesBack;
    }

    /** While the framework handles back, the back button pops the Dart side's route instead. */
    @Override
    public void onBackPressed() {
        if (frameworkHandlesBack) {
            new io.flutter.plugin.common.MethodChannel(flutterEngine.getDartExecutor(), "flutter/navigation",
                    io.flutter.plugin.common.JSONMethodCodec.INSTANCE).invokeMethod("popRoute", null);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        for (PluginRegistry.NewIntentListener listener : flutterEngine.getPlugins().getActivityBinding().newIntentListeners) {
            listener.onNewIntent(intent);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        for (PluginRegistry.ActivityResultListener listener : flutterEngine.getPlugins().getActivityBinding().activityResultListeners) {
            if (listener.onActivityResult(requestCode, resultCode, data)) {
                return;
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        for (PluginRegistry.RequestPermissionsResultListener listener
                : flutterEngine.getPlugins().getActivityBinding().permissionsResultListeners) {
            if (listener.onRequestPermissionsResult(requestCode, permissions, grantResults)) {
                return;
            }
        }
    }

    @Override
    protected void onDestroy() {
        flutterEngine.getPlugins().detachFromActivity();
        flutterEngine.getPlugins().removeAll();
        super.onDestroy();
    }
}
