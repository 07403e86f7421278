package app.dispatch;

import android.animation.ValueAnimator;

import app.liveness.SectorProgressView;
import app.liveness.SectorProgressView2;

/**
 * Steps one animated value of a face screen view from start by delta, as the animator runs from 1
 * to 60: kind 0 a progress ring's progress, 2 the sector dots' progress, 3 the sector start angle.
 */
public final class SectorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final Object view;
    public final float start;
    public final float delta;
    public final int kind;

    public SectorUpdateListener(Object view, float start, float delta, int kind) {
        this.view = view;
        this.start = start;
        this.delta = delta;
        this.kind = kind;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        float value = start + delta * ((Integer) animator.getAnimatedValue()) / 60f;
        switch (kind) {
            case 0:
                ((ProgressRingView) view).progress = value;
                ((ProgressRingView) view).invalidate();
                return;
            case 2:
                ((SectorProgressView2) view).progress = value;
                ((SectorProgressView2) view).invalidate();
                return;
            default:
                ((SectorProgressView) view).sectorStartAngle = value;
                ((SectorProgressView) view).invalidate();
        }
    }
}
