// Stand-in for the UI engine's task description helper (API 28 and up) under the name the code uses.
package io.flutter.plugin.platform;

import android.app.ActivityManager;

public final class e_2 {
    public static ActivityManager.TaskDescription b(int color, String label) {
        return new ActivityManager.TaskDescription(label, 0, color);
    }
}
