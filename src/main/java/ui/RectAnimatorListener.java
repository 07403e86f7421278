/*
 * Ends a face rectangle animation by settling the face area on its last rectangle and then passes
 * the end event on.
 */
package ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.RectF;

import app.dispatch.AnimatorListener;
import com.ralnevio.facesdk.view.FaceAreaView;

/** Ends a face rectangle animation on the final rectangle (or the start one when not adding), then runs the follow-up. */
public final class RectAnimatorListener extends AnimatorListenerAdapter {
    public final AnimatorListener action;
    public final RectF finalRect;
    public final RectF frameRect;
    public final FaceAreaView view;
    public final boolean add;

    public RectAnimatorListener(AnimatorListener action, RectF finalRect, RectF frameRect, FaceAreaView view, boolean add) {
        this.action = action;
        this.finalRect = finalRect;
        this.frameRect = frameRect;
        this.view = view;
        this.add = add;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // The add flag chooses finalRect, otherwise frameRect. The overlay gets the same RectF
        // object, so later changes to faceRect also move the hole.
        view.faceRect = add ? finalRect : frameRect;
        view.overlayView.overlay = view.faceRect;
        view.invalidate();
        // The follow-up runs only after the rectangle is settled, and only if an action was given.
        if (action != null) {
            action.onAnimationEnd(animation);
        }
    }
}
