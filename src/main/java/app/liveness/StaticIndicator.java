/*
 * Icon view with fixed resource drawables; it shares its normal drawable resource with
 * AnimatedIndicator but has its own animated and fallback ones. It runs no value animator:
 * prepareAnimation and startAnimation both just start the animated icon, and both do nothing when
 * that icon is null.
 */
package app.liveness;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat;

public final class StaticIndicator extends AnimatedIconView {
    public StaticIndicator(Context context) {
        super(context);
    }

    @Override
    public final AnimatedVectorDrawableCompat createAnimatedIcon(Context context) {
        return AnimatedVectorDrawableCompat.create(context, 2131165373);
    }

    @Override
    public final Drawable createNormalDrawable() {
        return ContextCompat.getDrawable(getContext(), 2131165381);
    }

    @Override
    public final Drawable createFallbackDrawable() {
        return ContextCompat.getDrawable(getContext(), 2131165379);
    }

    @Override
    public final void prepareAnimation() {
        AnimatedVectorDrawableCompat animatedIconHolder = this.animatedIcon;
        if (animatedIconHolder == null) {
            return;
        }
        animatedIconHolder.start();
    }

    @Override
    public final void startAnimation() {
        AnimatedVectorDrawableCompat animatedIconHolder = this.animatedIcon;
        if (animatedIconHolder == null) {
            return;
        }
        animatedIconHolder.start();
    }
}
