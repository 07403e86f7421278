// Stand-in for the UI engine's activity listener interfaces.
package io.flutter.plugin.common;

import android.content.Intent;

/**
 * Just three listener interfaces, fewer than Flutter's PluginRegistry.
 */
public interface PluginRegistry {
    interface NewIntentListener {
        boolean onNewIntent(Intent intent);
    }

    interface ActivityResultListener {
        boolean onActivityResult(int requestCode, int resultCode, Intent data);
    }

    interface RequestPermissionsResultListener {
        boolean onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
    }
}
