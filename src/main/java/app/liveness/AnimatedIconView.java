/*
 * Draws an icon inside the oval of a SectorOvalView. While idle it shows a static drawable in the
 * padded oval; while animating it stretches an animated vector drawable over a rect the caller
 * passes in. Subclasses supply the three drawables and the start and prepare hooks. setAnimating
 * switches the state, and onDraw picks what to paint from targetRect and fallbackMode. Any
 * exception while building or running the animation is logged and sets fallbackMode, after which
 * fallbackDrawable takes the place of the animated drawable.
 */
package app.liveness;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import app.callbacks.ViewCallback;
import app.facesdk.FaceSdkManager;
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat;

public abstract class AnimatedIconView extends SectorOvalView {
    public AnimatedVectorDrawableCompat animatedIcon;
    public Drawable normalDrawable;
    public Drawable fallbackDrawable;
    public RectF targetRect;
    /**
     * Once true, nothing in this class sets it back to false, so the animated icon is not used
     * again for this view.
     */
    public boolean fallbackMode = false;

    public abstract AnimatedVectorDrawableCompat createAnimatedIcon(Context context);

    public abstract Drawable createNormalDrawable();

    public abstract Drawable createFallbackDrawable();

    public abstract void startAnimation();

    public abstract void prepareAnimation();

    public AnimatedIconView(Context context) {
        super(context);
        // Creation order matters on failure: if createAnimatedIcon throws, normalDrawable is
        // already set but fallbackDrawable stays null, so fallback drawing can only show the idle
        // icon.
        try {
            this.normalDrawable = createNormalDrawable();
            this.animatedIcon = createAnimatedIcon(context);
            this.fallbackDrawable = createFallbackDrawable();
        } catch (Exception e) {
            FaceSdkManager.getInstance().logger.logErrorException(e);
            this.fallbackMode = true;
        }
    }

    @Override
    public void init() {
    }

    public void setAnimating(boolean animating, RectF rect) {
        AnimatedVectorDrawableCompat animatedIconHolder;
        // targetRect doubles as the animating flag for onDraw: it is non-null only between a start
        // and a stop.
        this.targetRect = animating ? rect : null;
        if (this.animatedIcon != null && !this.fallbackMode) {
            try {
                if (animating) {
                    this.animatedIcon.registerAnimationCallback(new ViewCallback(this, 1));
                    this.animatedIcon.start();
                    startAnimation();
                    return;
                }
                // Stopping also removes every registered callback, so the next start registers one
                // fresh ViewCallback instead of adding to old ones.
                animatedIconHolder = this.animatedIcon;
                animatedIconHolder.stop();
                animatedIconHolder.clearAnimationCallbacks();
            } catch (Exception e) {
                FaceSdkManager.getInstance().logger.logErrorException(e);
                this.fallbackMode = true;
            }
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        try {
            // The fallback branch returns in every case, so the animated drawing below is skipped;
            // only an exception here lets control fall through to it.
            if (fallbackMode) {
                if (targetRect != null && fallbackDrawable != null) {
                    fallbackDrawable.setBounds((int) targetRect.left, (int) targetRect.top, (int) targetRect.right, (int) targetRect.bottom);
                    fallbackDrawable.draw(canvas);
                    return;
                } else if (paddedOvalRect != null && normalDrawable != null) {
                    normalDrawable.setBounds((int) paddedOvalRect.left, (int) paddedOvalRect.top, (int) paddedOvalRect.right, (int) paddedOvalRect.bottom);
                    normalDrawable.draw(canvas);
                    return;
                } else {
                    return;
                }
            }
        } catch (Exception e) {
            FaceSdkManager.getInstance().logger.logErrorException(e);
        }
        try {
            if (targetRect != null && animatedIcon != null) {
                animatedIcon.setBounds((int) targetRect.left, (int) targetRect.top, (int) targetRect.right, (int) targetRect.bottom);
                animatedIcon.draw(canvas);
                // Requesting another frame on every draw keeps the vector animation advancing for
                // as long as targetRect is set.
                invalidate();
            } else if (paddedOvalRect != null && normalDrawable != null) {
                normalDrawable.setBounds((int) paddedOvalRect.left, (int) paddedOvalRect.top, (int) paddedOvalRect.right, (int) paddedOvalRect.bottom);
                normalDrawable.draw(canvas);
            }
        } catch (Exception e) {
            FaceSdkManager.getInstance().logger.logErrorException(e);
        }
    }
}
