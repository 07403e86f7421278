package app.liveness;

import android.content.Context;
import android.graphics.drawable.Drawable;

import app.drawable.DrawableLoader;
import app.graphics.AnimatedIconHolder;

/**
 * Indicator whose icon starts immediately, with no value animation.
 */
public final class StaticIndicator extends AnimatedIconView {
    public StaticIndicator(Context context) {
        super(context);
    }

    @Override
    public final AnimatedIconHolder createAnimatedIcon(Context context) {
        return AnimatedIconHolder.create(context, 2131165373);
    }

    @Override
    public final Drawable createNormalDrawable() {
        return DrawableLoader.loadDrawable(getContext(), 2131165381);
    }

    @Override
    public final Drawable createFallbackDrawable() {
        return DrawableLoader.loadDrawable(getContext(), 2131165379);
    }

    /**
     * Does the same as startAnimation and tolerates a missing icon.
     */
    @Override
    public final void prepareAnimation() {
        AnimatedIconHolder animatedIconHolder = this.animatedIcon;
        if (animatedIconHolder == null) {
            return;
        }
        animatedIconHolder.start();
    }

    @Override
    public final void startAnimation() {
        AnimatedIconHolder animatedIconHolder = this.animatedIcon;
        if (animatedIconHolder == null) {
            return;
        }
        animatedIconHolder.start();
    }
}
