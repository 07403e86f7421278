/*
 * Builds and starts vertical translation animations on the RfidActivity reached through an
 * RfidUiTask's target, choosing the animation by mode. Mode 0 moves the country icon and plays on
 * the activity's progressAnimator. Any other mode moves the status image, with distances scaled by
 * document kind and issuing country, and plays on the activity's fadeAnimator. Both modes play
 * three 800 ms TRANSLATION_Y animators one after another, with offsets derived from the status
 * image's height.
 */
package com.ralnevio.documentreader.api;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.util.Property;
import android.view.View;
import android.widget.ImageView;

public final class ScreenAnimationTask implements Runnable {
    public final int mode;

    public final RfidUiTask target;

    public ScreenAnimationTask(RfidUiTask uiTask, int mode) {
        this.mode = mode;
        this.target = uiTask;
    }

    @Override
    public final void run() {
        RfidUiTask task = this.target;
        switch (this.mode) {
            case 0: {
                // The cast requires the task's target to be an RfidActivity; any other target
                // throws ClassCastException.
                RfidActivity activity = (RfidActivity) task.target;
                // Offsets scale with the status image's height. A 400 px image gives offset 40, so
                // the icon moves 10 → 5 → 0 → 10 px.
                float offset = activity.statusImage.getHeight() / 10.0F;
                ImageView imageView3 = activity.countryIcon;
                Property property2 = View.TRANSLATION_Y;
                float upperOffset = offset / 4.0F;
                float lowerOffset = offset / 8.0F;
                ObjectAnimator objectAnimator4 = ObjectAnimator.ofFloat(imageView3, property2, new float[]{upperOffset, lowerOffset});
                // Because the steps run in sequence, the start delays of 1000, 2500 and 300 ms
                // each apply after the previous step ends.
                objectAnimator4.setStartDelay(1000L);
                objectAnimator4.setDuration(800L);

                ObjectAnimator objectAnimator6 = ObjectAnimator.ofFloat(activity.countryIcon, property2, new float[]{lowerOffset, 0.0F});
                objectAnimator6.setStartDelay(2500L);
                objectAnimator6.setDuration(800L);

                ObjectAnimator objectAnimator7 = ObjectAnimator.ofFloat(activity.countryIcon, property2, new float[]{0.0F, upperOffset});
                objectAnimator7.setStartDelay(300L);
                objectAnimator7.setDuration(800L);
                AnimatorSet animatorSet = activity.progressAnimator;
                animatorSet.playSequentially(new Animator[]{objectAnimator4, objectAnimator6, objectAnimator7});
                animatorSet.start();
                return;
            }
            default: {
                int documentKind = io.sentry.config.a_2.j(DocumentReaderCore.getInstance().results);
                RfidActivity activity = (RfidActivity) task.target;
                // The base offset is a fifth of the status image height. Kind 2 with issuing
                // country USA doubles it and uses factor 1.2; other kind 2 documents keep it with
                // factor 1; other kinds shrink it to 70%. For a 500 px image, USA kind 2 moves to
                // about 27.8 and then 120, other kind 2 documents to about 16.7 and then 50, and
                // other kinds to about 11.7 and then 35.
                float offset = activity.statusImage.getHeight() / 5.0F;
                String country = RfidActivity.getIssuingCountry();
                float factor;
                if (country != null && documentKind == 2 && country.equals("USA")) {
                    offset *= 2.0F;
                    factor = 1.2F;
                } else {
                    factor = 1.0F;
                    if (documentKind != 2) {
                        offset *= 0.7F;
                    }
                }

                ImageView imageView2 = activity.statusImage;
                Property property = View.TRANSLATION_Y;
                ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(imageView2, property, new float[]{0.0F, offset / (6.0F * factor)});
                objectAnimator.setStartDelay(1000L);
                objectAnimator.setDuration(800L);

                // With one value, this animator starts from the translation left by the previous
                // step.
                ObjectAnimator objectAnimator2 = ObjectAnimator.ofFloat(activity.statusImage, property, new float[]{factor * offset / 2.0F});
                objectAnimator2.setStartDelay(2500L);
                objectAnimator2.setDuration(800L);

                // The last step returns the image to 0 after a 500 ms pause.
                ObjectAnimator objectAnimator3 = ObjectAnimator.ofFloat(activity.statusImage, property, new float[]{0.0F});
                objectAnimator3.setStartDelay(500L);
                objectAnimator3.setDuration(800L);
                AnimatorSet fadeAnimator = activity.fadeAnimator;
                fadeAnimator.playSequentially(new Animator[]{objectAnimator, objectAnimator2, objectAnimator3});
                fadeAnimator.start();
                return;
            }
        }
    }
}
