// Stand-in for the UI engine's system UI visibility listener under the name the code uses: tells the
// Dart side, on the platform channel, whether the system overlays are showing.
package io.flutter.plugin.platform;

import android.view.View;
import app.platform.ActivityHolder;

public final class f_2 implements View.OnSystemUiVisibilityChangeListener {
    private final ActivityHolder holder;
    private final View decorView;

    public f_2(ActivityHolder holder, View decorView) {
        this.holder = holder;
        this.decorView = decorView;
    }

    @Override
    public void onSystemUiVisibilityChange(int visibility) {
        decorView.post(() -> holder.channel.systemChromeChanged((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0));
    }
}
