/*
 * Lays out and animates the views of a DocumentCaptureFragment, doing one of three jobs chosen by
 * the mode given at construction. Mode 0 reads the fragment's scaleX, scaleY, orientation and
 * rectWidthRatio and rewrites the ConstraintLayout params of the hint, label and title views. Mode
 * 1 moves the guideline to the hint view's bottom. Any other mode centres the corner image and
 * builds a slide, grow and fade animation for it. Modes 1 and above read measured sizes
 * (getBottom, getWidth), which stay 0 until the views have been laid out.
 */
package com.ralnevio.documentreader.api;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import tasks.DelayedRunnable;

public final class FragmentLayoutTask implements Runnable {

    /**
     * Selects the job in run(): 0, 1, or any other value for the corner animation.
     */
    public final int mode;

    public final DocumentCaptureFragment target;

    public FragmentLayoutTask(DocumentCaptureFragment documentCaptureFragment, int mode) {

        super();
        this.mode = mode;
        this.target = documentCaptureFragment;
    }

    @Override
    public final void run() {
        DocumentCaptureFragment fragment = this.target;
        ConstraintLayout.LayoutParams layoutParams;
        switch (this.mode) {
            case 0: {
                View hintTextView = fragment.hintTextView;
                double scaleX = fragment.scaleX;
                int orientation = fragment.orientation;
                layoutParams = (ConstraintLayout.LayoutParams) hintTextView.getLayoutParams();
                // A positive scaleX is halved into the vertical bias, so 0.4 gives 0.2. Otherwise the bias is 0, and
                // orientation 1 or 2 swaps which of topToTop and bottomToBottom is -1.
                if (scaleX > 0.0) {
                    layoutParams.verticalBias = (float) (scaleX * 50.0 / 100.0);
                    // In ConstraintLayout 0 is PARENT_ID, so tying both top and bottom to the
                    // parent lets the bias place the view; a bias of 0.2 puts it a fifth of the
                    // free space down.
                    layoutParams.bottomToBottom = 0;
                    layoutParams.topToTop = 0;
                } else {
                    layoutParams.verticalBias = 0.0F;
                    // Orientations other than 1 and 2 pin the hint to the parent's top, while 1
                    // and 2 pin it to the parent's bottom.
                    if (orientation != 1 && orientation != 2) {
                        layoutParams.topToTop = 0;
                        layoutParams.bottomToBottom = -1;
                    } else {
                        layoutParams.topToTop = -1;
                        layoutParams.bottomToBottom = 0;
                    }
                }

                hintTextView.setLayoutParams(layoutParams);
                View labelTextView = fragment.labelTextView;
                scaleX = fragment.scaleX;
                double scaleY = fragment.scaleY;
                orientation = fragment.orientation;
                // The hint's id lets the label be chained under the hint in the branch below.
                int id = fragment.hintTextView.getId();
                layoutParams = (ConstraintLayout.LayoutParams) labelTextView.getLayoutParams();
                // With a positive scaleY the label is centred between the parent's top and bottom
                // with bias scaleY / 2, and any chain to the hint is cleared; scaleY 1.0 gives
                // bias 0.5, which is mid-height.
                if (scaleY > 0.0) {
                    layoutParams.verticalBias = (float) (scaleY * 50.0 / 100.0);
                    layoutParams.topToBottom = -1;
                    layoutParams.bottomToBottom = 0;
                    layoutParams.topToTop = 0;
                } else {
                    // Here the bottom constraint is dropped. If scaleX is positive, only the chain
                    // to the hint is cleared and topToTop keeps whatever value it held. If not,
                    // topToTop is cleared; for orientation 0 the label hangs below the hint, and
                    // other orientations leave topToBottom as it was.
                    layoutParams.verticalBias = 0.0F;
                    if (scaleX > 0.0) {
                        layoutParams.topToBottom = -1;
                    } else {
                        layoutParams.topToTop = -1;
                        if (orientation == 0) {
                            layoutParams.topToBottom = id;
                        }
                    }
                    layoutParams.bottomToBottom = -1;
                }
                labelTextView.setLayoutParams(layoutParams);
                View titleTextView = fragment.titleTextView;
                double rectWidthRatio = fragment.rectWidthRatio;
                layoutParams = (ConstraintLayout.LayoutParams) titleTextView.getLayoutParams();
                // The title has no branches: its bias is always half of rectWidthRatio, so 0.8
                // gives 0.4.
                layoutParams.verticalBias = (float) (rectWidthRatio * 50.0 / 100.0);
                titleTextView.setLayoutParams(layoutParams);
                break;
            }
            case 1:
                // getBottom is the hint's bottom edge in pixels relative to its parent, so the
                // guideline lines up with it; before layout this value is 0.
                fragment.guideline.setGuidelineBegin(fragment.hintTextView.getBottom());
                break;
            default: {
                // Cancels any running animation on the corner image before its constraints and
                // scale are reset.
                fragment.cornerImageView.clearAnimation();
                View imageView = fragment.cornerImageView;
                layoutParams = (ConstraintLayout.LayoutParams) imageView.getLayoutParams();
                // Tying all four edges to the parent centres the image.
                layoutParams.bottomToBottom = 0;
                layoutParams.endToEnd = 0;
                layoutParams.startToStart = 0;
                layoutParams.topToTop = 0;
                imageView.setLayoutParams(layoutParams);
                float cornersImageScale2 = fragment.computeScale(fragment.cornerImageView);
                View scaledView = fragment.cornerImageView;
                // The image starts at 60% of the scale from computeScale and grows back to that
                // scale, so a computed 1.5 starts at 0.9. Setting the scale now keeps the image
                // small during the posted delay, before the set starts.
                float startScale = 0.6F * cornersImageScale2;
                scaledView.setScaleX(startScale);
                fragment.cornerImageView.setScaleY(startScale);
                PropertyValuesHolder[] holders = {PropertyValuesHolder.ofFloat(View.SCALE_X, startScale, cornersImageScale2),
                        PropertyValuesHolder.ofFloat(View.SCALE_Y, startScale, cornersImageScale2)};
                ObjectAnimator s = ObjectAnimator.ofPropertyValuesHolder(fragment.cornerImageView, holders);
                // With a single value the alpha runs from its current value to 0, so the image
                // fades out.
                ObjectAnimator objectAnimator2 = ObjectAnimator.ofFloat(fragment.cornerImageView, View.ALPHA, new float[]{0.0F});
                View movedView = fragment.cornerImageView;
                // The slide starts one and a half widths to the left and ends at the laid-out
                // position; a 200 px wide image starts at -300 px.
                ObjectAnimator moveAnimation = ObjectAnimator.ofFloat(movedView, View.TRANSLATION_X,
                        new float[]{movedView.getWidth() * -1.5F, 0.0F});
                moveAnimation.setDuration(fragment.getResources().getInteger(2131296330));
                s.setDuration(fragment.getResources().getInteger(2131296330));
                // Because the set plays sequentially, the fade begins 200 ms after the grow
                // finishes. CaptureAnimatorListener with mode 0 receives the fade's events.
                objectAnimator2.setStartDelay(200L);
                objectAnimator2.setDuration(fragment.getResources().getInteger(2131296330));
                objectAnimator2.addListener(new CaptureAnimatorListener(fragment, 0));
                AnimatorSet set = new AnimatorSet();
                // The order is slide in, grow, then fade, and each step uses the same integer
                // resource duration.
                set.playSequentially(moveAnimation, s, objectAnimator2);
                // The set does not start here: it is handed to a DelayedRunnable on the main
                // looper, posted after half that duration.
                new Handler(Looper.getMainLooper())
                        .postDelayed(new DelayedRunnable(fragment, 14, set), fragment.getResources().getInteger(2131296330) / 2);
                break;
            }
        }
    }
}
