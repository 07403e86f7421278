// Stand-in for the UI engine's platform plug-in message handler (what the platform channel's calls reach)
// under the name the code uses; b is the platform plug-in (app.platform.ActivityHolder).
package io.flutter.plugin.platform;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import app.localization.ClipFormat;
import app.platform.ActivityHolder;
import java.util.ArrayList;

public final class o_2 {
    public final ActivityHolder b;

    public o_2(ActivityHolder b) {
        this.b = b;
    }

    private View decorView() {
        return ((Activity) b.activity).getWindow().getDecorView();
    }

    /** Haptic feedback (a HapticFeedbackConstants value) on the window's view. */
    public void n(int feedback) {
        decorView().performHapticFeedback(feedback);
    }

    /** Shows only the overlays given ("top" the status bar, "bottom" the navigation bar). */
    public void l(ArrayList overlays) {
        int flags = View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        if (overlays.contains("top")) {
            flags &= ~View.SYSTEM_UI_FLAG_FULLSCREEN;
        }
        if (overlays.contains("bottom")) {
            flags &= ~(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
        }
        b.overlayFlags = flags;
        b.restoreSystemUiOverlays();
    }

    /** System UI mode: 0 leanBack, 1 immersive, 2 immersiveSticky, 3 edgeToEdge (bars shown, drawn behind). */
    public void m(int mode) {
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        if (mode < 3) {
            flags |= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | (mode == 1 ? View.SYSTEM_UI_FLAG_IMMERSIVE : mode == 2 ? View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY : 0);
        }
        b.overlayFlags = flags;
        b.restoreSystemUiOverlays();
    }

    /** The clipboard's text (no format asked for means plain text); null when it holds none. */
    public CharSequence f(ClipFormat format) {
        Activity activity = (Activity) b.activity;
        ClipboardManager manager = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = manager.hasPrimaryClip() ? manager.getPrimaryClip() : null;
        if (clip == null || clip.getItemCount() == 0 || (format != null && format != ClipFormat.PLAIN_TEXT)) {
            return null;
        }
        return clip.getItemAt(0).coerceToText(activity);
    }
}
