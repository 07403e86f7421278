package app.animation;

import android.animation.ValueAnimator;

import app.liveness.AnimatedIconView;
import render.AnimationRenderer;

/**
 * Steps a face screen animation as its animator runs: kind 1 fades the 3D animation (renderer) by
 * the animated value, kind 2 redraws an indicator for each step.
 */
public final class AnimationUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final int kind;
    public final Object target;

    public AnimationUpdateListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    public AnimationUpdateListener(AnimationRenderer renderer, int kind) {
        this(kind, renderer);
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        if (kind == 1) {
            ((AnimationRenderer) target).alpha = (Float) animator.getAnimatedValue();
        } else {
            ((AnimatedIconView) target).invalidate();
        }
    }
}
