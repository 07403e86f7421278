/*
 * A Drawable that keeps its alpha in a TintedDrawableState and hands out that same state as its
 * constant state, so drawables sharing one state share alpha.
 */
package app.media;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

/** A drawable over a shared TintedDrawableState; needsUpdate asks for its path to be built again. */
public class TintedDrawable extends Drawable {
    public final TintedDrawableState state;
    public boolean needsUpdate;

    public TintedDrawable(TintedDrawableState state) {
        this.state = state;
    }

    @Override
    public void draw(Canvas canvas) {
    }

    @Override
    public void setAlpha(int alpha) {
        this.state.alpha = alpha;
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public Drawable.ConstantState getConstantState() {
        // Returns the held state itself, not a copy, so a change made through setAlpha is seen by
        // every holder of it.
        return this.state;
    }
}
