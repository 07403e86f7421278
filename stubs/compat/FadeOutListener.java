// Stand-in for appcompat's action mode view fade-out listener.
package compat;

import android.view.View;
import androidx.core.view.ViewPropertyAnimatorListener;

/**
 * Kind and target are ignored and every callback is empty, unlike appcompat's listener, which
 * hides the action mode view when the fade ends.
 */
public class FadeOutListener implements ViewPropertyAnimatorListener {
    public FadeOutListener(int kind, Object target) {
    }

    @Override
    public void onAnimationStart(View view) {
    }

    @Override
    public void onAnimationEnd(View view) {
    }

    @Override
    public void onAnimationCancel(View view) {
    }
}
