package app.callbacks;

import android.graphics.drawable.Drawable;

import androidx.vectordrawable.graphics.drawable.Animatable2Compat;

import app.liveness.AnimatedIconView;

/** Kind 1: when an indicator's animated icon ends, plays it again while the indicator is animating. */
public final class ViewCallback extends Animatable2Compat.AnimationCallback {
    public final AnimatedIconView view;
    public final int kind;

    public ViewCallback(AnimatedIconView view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void onAnimationEnd(Drawable drawable) {
        if (view.targetRect != null && view.animatedIcon != null) {
            view.post(() -> view.animatedIcon.start());
        }
    }
}
