// Stand-in for the UI engine's platform plug-in under the name the code uses: the activity, its delegate
// (the engine activity, which keeps whether the Dart side handles back) and the platform channel, whose
// message handler (io.flutter.plugin.platform.o_2) it sets; it applies the system UI flags and the
// overlay style to the activity's window.
package app.platform;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;
import app.style.DocTypeList;
import io.flutter.embedding.engine.systemchannels.PlatformChannel;
import io.flutter.plugin.platform.o_2;

public final class ActivityHolder {
    public final Object activity;
    public final Object delegate;
    public final PlatformChannel channel;
    public int overlayFlags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
    private DocTypeList style;

    public ActivityHolder(Activity activity, PlatformChannel channel, Object delegate) {
        this.activity = activity;
        this.channel = channel;
        this.delegate = delegate;
        channel.handler = new o_2(this);
    }

    public void restoreSystemUiOverlays() {
        ((Activity) activity).getWindow().getDecorView().setSystemUiVisibility(overlayFlags);
        if (style != null) {
            setSystemUiOverlayStyle(style);
        }
    }

    public void setSystemUiOverlayStyle(DocTypeList style) {
        Window window = ((Activity) activity).getWindow();
        View decorView = window.getDecorView();
        if (style.statusBarIconDark != null && Build.VERSION.SDK_INT >= 23) {
            int flags = decorView.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            decorView.setSystemUiVisibility(style.statusBarIconDark ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags);
        }
        if (style.statusBarColor != null) {
            window.setStatusBarColor(style.statusBarColor);
        }
        if (style.navigationBarColor != null) {
            window.setNavigationBarColor(style.navigationBarColor);
        }
        this.style = style;
    }
}
