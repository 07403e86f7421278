package ui;

import android.animation.ValueAnimator;
import android.graphics.RectF;

import com.ralnevio.facesdk.view.FaceAreaView;

/**
 * Grows the face area's clear oval as the animator runs from 1 to 60: from a start rectangle by a
 * height difference (the face rectangle), or from the oval's height towards the oval (a reset).
 */
public final class RectUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final FaceAreaView view;
    public final RectF from;
    public final float diff;

    public RectUpdateListener(FaceAreaView view, RectF from, float diff) {
        this.view = view;
        this.from = new RectF(from);
        this.diff = diff;
    }

    public RectUpdateListener(FaceAreaView view, float height, RectF oval) {
        this(view, new RectF(oval.centerX(), oval.centerY(), oval.centerX(), oval.centerY()), height);
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        float grow = diff * ((Integer) animator.getAnimatedValue()) / 60f / 2;
        float ratio = from.height() > 0 ? from.width() / from.height() : 0.75f;
        RectF rect = new RectF(from.left - grow * ratio, from.top - grow, from.right + grow * ratio, from.bottom + grow);
        view.overlayView.overlay = rect;
        view.overlayView.invalidate();
    }
}
