// Stand-in for appcompat's delegate state around an action mode (popup, window, views, fade, callback).
package compat;

import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import androidx.core.view.ViewPropertyAnimatorCompat;

public class CompatDelegate {
    public Object actionModePopup;
    public Window window;
    public Runnable showActionModePopup;
    public View actionModeView;
    public ViewPropertyAnimatorCompat fadeAnimator;
    public AppCompatCallback appCompatCallback;
    public Object actionMode;
    public ViewGroup subDecor;

    public void refreshState() {
    }

    /** The activity's callback. */
    public interface AppCompatCallback {
        void onSupportActionModeFinished(Object mode);
    }
}
