/*
 * Runs a fade-in on a screen when posted, using the duration and target given at construction;
 * every kind other than 3 does nothing.
 */
package animation;

import android.animation.ObjectAnimator;
import android.view.View;

import com.ralnevio.documentreader.api.RfidActivity;

/** Posted animation of the reader's screens; kind 3 fades the RFID screen's country image in. */
public final class AnimationRunnable implements Runnable {
    public final int duration;
    public final int kind;
    public final Object target;

    public AnimationRunnable(int duration, int kind, Object target) {
        this.duration = duration;
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        if (kind == 3) {
            RfidActivity activity = (RfidActivity) target;
            // The alpha runs from fully transparent to opaque. It is added to the activity's
            // shared animator, so the setDuration below applies to every animation that animator
            // plays.
            activity.fadeAnimator.playTogether(ObjectAnimator.ofFloat(activity.countryIcon, View.ALPHA, 0.0f, 1.0f));
            activity.fadeAnimator.setDuration(duration);
            activity.fadeAnimator.start();
        }
    }
}
