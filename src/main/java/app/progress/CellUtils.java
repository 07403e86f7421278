package app.progress;

import android.content.Context;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;

/** The progress drawables' base: a drawable that shows and hides itself, with its context, spec, paint and duration-scale provider. */
public abstract class CellUtils extends Drawable implements Animatable {
    public final Context context;
    public final ResultPackage spec;
    public final Paint paint = new Paint();
    public SensorData scaleProvider = new SensorData();

    public CellUtils(Context context, ResultPackage spec) {
        this.context = context;
        this.spec = spec;
    }

    public boolean setVisible(boolean visible, boolean restart, boolean animate) {
        return super.setVisible(visible, restart);
    }

    @Override
    public boolean setVisible(boolean visible, boolean restart) {
        return setVisible(visible, restart, true);
    }

    /** How far the show or hide animation has got: shown in full here. */
    public float getVisibleFraction() {
        return 1.0f;
    }

    @Override
    public boolean isRunning() {
        return false;
    }

    @Override
    public void start() {
    }

    @Override
    public void stop() {
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
