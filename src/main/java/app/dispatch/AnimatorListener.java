package app.dispatch;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Animator listener of the SDK screens; kind picks the screen. Kind 6: when the RFID screen's idle
 * animation ends, the listener removes itself and runs the screen's animation task (a Runnable)
 * again, so the animation repeats until the screen removes the listeners.
 */
public final class AnimatorListener extends AnimatorListenerAdapter {
    public final int kind;
    public final Object target;

    public AnimatorListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (kind == 6) {
            animation.removeListener(this);
            ((Runnable) target).run();
        } else if (kind == 1) {
            // the face screen's 3D animation faded out: hide it
            ((Runnable) target).run();
        }
    }
}
