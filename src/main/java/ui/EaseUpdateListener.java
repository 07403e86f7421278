package ui;

import android.animation.ValueAnimator;

/** Steps the ease view's fade as its animator runs from 1 to 30: kind 1 fades in, 0 fades out. */
public final class EaseUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final DbServiceStarter view;
    public final int kind;

    public EaseUpdateListener(DbServiceStarter view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        float step = ((Integer) animator.getAnimatedValue()) / 30f;
        view.ease = kind == 1 ? step : 1 - step;
        view.invalidate();
    }
}
