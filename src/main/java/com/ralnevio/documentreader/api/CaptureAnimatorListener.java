/*
 * Reacts only to the end of an animation: it clears the capture activity's animationPaused flag
 * and replays the activity's current rotation through onOrientationChanged, so orientation
 * handling resumes with the latest rotation once the animation is over. Mode 0 also hides the
 * fragment's corner image. The start, repeat and cancel callbacks do nothing.
 */
package com.ralnevio.documentreader.api;

import app.bridge3.Angles;

import android.animation.Animator;
import android.view.View;

public final class CaptureAnimatorListener implements Animator.AnimatorListener {
    public final int mode;
    public final DocumentCaptureFragment owner;

    public CaptureAnimatorListener(DocumentCaptureFragment surface, int mode) {
        this.mode = mode;
        this.owner = surface;
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        // Mode 0 and every other value run the same activity steps; they differ only in hiding
        // cornerImageView.
        switch (mode) {
            case 0:
                if (owner.listener != null) {
                    // The owner's listener is cast to CaptureActivity3, so whenever it is non-null
                    // it must be that type or the cast throws.
                    CaptureActivity3 activity = (CaptureActivity3) owner.listener;
                    activity.animationPaused = false;
                    activity.onOrientationChanged(Angles.orientationToDegrees(activity.rotation));
                }
                // This runs even when no listener is attached.
                owner.cornerImageView.setVisibility(View.INVISIBLE);
                return;
            default:
                if (owner.listener != null) {
                    CaptureActivity3 activity = (CaptureActivity3) owner.listener;
                    activity.animationPaused = false;
                    activity.onOrientationChanged(Angles.orientationToDegrees(activity.rotation));
                    return;
                }
                return;
        }
    }

    @Override
    public final void onAnimationRepeat(Animator animation) {
    }

    @Override
    public final void onAnimationStart(Animator animation) {
    }

    private void onPause(Animator animation) {

    }

    private void onResume(Animator animation) {

    }

    private void onStop(Animator animation) {

    }

    private void onReset(Animator animation) {

    }

    private void onHide(Animator animation) {

    }

    private void onShow(Animator animation) {

    }
}
