/*
 * An icon view whose animated, normal and fallback drawables come from fixed resource IDs, and
 * whose prepare step runs a short integer animator that is separate from starting the icon.
 * prepareAnimation replaces any animator still running, so repeated calls never leave two
 * animators driving this view. startAnimation only starts the animated vector drawable from
 * createAnimatedIcon.
 */
package app.liveness;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.animation.DecelerateInterpolator;

import app.animation.AnimationUpdateListener;
import androidx.core.content.ContextCompat;
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat;

public final class AnimatedIndicator extends AnimatedIconView {
    /**
     * Animator from the latest prepareAnimation call, or null before the first call.
     */
    public ValueAnimator animator;

    public AnimatedIndicator(Context context) {
        super(context);
    }

    @Override
    public final AnimatedVectorDrawableCompat createAnimatedIcon(Context context) {
        return AnimatedVectorDrawableCompat.create(context, 2131165383);
    }

    @Override
    public final Drawable createNormalDrawable() {
        return ContextCompat.getDrawable(getContext(), 2131165381);
    }

    @Override
    public final Drawable createFallbackDrawable() {
        return ContextCompat.getDrawable(getContext(), 2131165382);
    }

    @Override
    public final void prepareAnimation() {
        ValueAnimator valueAnimator = this.animator;
        // Cancel the previous run first; otherwise its update listener would keep firing alongside
        // the new one.
        if (valueAnimator != null) {
            valueAnimator.cancel();
            this.animator = null;
        }
        // Counts from 1 to 30 over 250 ms, slowing toward the end; each value goes to the
        // AnimationUpdateListener built with this view.
        ValueAnimator ofInt = ValueAnimator.ofInt(1, 30);
        this.animator = ofInt;
        ofInt.setDuration(250L);
        this.animator.setInterpolator(new DecelerateInterpolator());
        this.animator.addUpdateListener(new AnimationUpdateListener(2, this));
        this.animator.addListener(new EmptyAnimatorListener());
        this.animator.start();
    }

    @Override
    public final void startAnimation() {
        this.animatedIcon.start();
    }
}
