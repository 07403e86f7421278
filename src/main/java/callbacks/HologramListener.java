package callbacks;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;

import hologram.HologramAnimator;

/** Plays the hologram hint again each time it ends, until it is cancelled or replaced. */
public final class HologramListener extends AnimatorListenerAdapter {
    public final HologramAnimator hologram;
    public boolean cancelled;

    public HologramListener(HologramAnimator hologram) {
        this.hologram = hologram;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        cancelled = true;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (!cancelled && hologram.animatorSet == animation) {
            ((AnimatorSet) animation).start();
        }
    }
}
