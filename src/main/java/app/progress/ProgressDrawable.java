/*
 * Draws a progress indicator: a track first, then one indicator per color, using a drawer for
 * geometry and a shared state holder for positions, colors and the animator. Visibility changes
 * cancel the animator when it is not running, and invalidate the state when the drawable is shown
 * with animation. Intrinsic width and height are both the drawer's preferred size, so the
 * intrinsic size is square.
 */
package app.progress;

import android.animation.Animator;
import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.provider.Settings;

public final class ProgressDrawable extends CellUtils {
    public CallbackHolder drawer;
    public SharedSqlHolder state;

    @Override
    public final boolean setVisible(boolean visible, boolean restart, boolean animate) {
        boolean changed = super.setVisible(visible, restart, animate);
        if (!isRunning()) {
            Animator animator = ((FeatureFlags) this.state).animator;
            if (animator != null) {
                animator.cancel();
            }
        }
        SensorData sensorData = this.scaleProvider;
        ContentResolver contentResolver = this.context.getContentResolver();
        sensorData.getClass();
        Settings.Global.getFloat(contentResolver, "animator_duration_scale", 1.0f);
        if (visible && animate) {
            this.state.invalidateCache();
        }
        return changed;
    }

    @Override
    public final void draw(Canvas canvas) {
        Rect rect = new Rect();
        // Drawing is skipped when bounds are empty, the drawable is hidden, or getClipBounds
        // returns false. Save and restore keep the drawer's canvas changes from leaking to the
        // caller.
        if (!getBounds().isEmpty() && isVisible() && canvas.getClipBounds(rect)) {
            canvas.save();
            this.drawer.prepareCanvas(canvas, getBounds(), getVisibleFraction());
            CallbackHolder callbacks = this.drawer;
            Paint paint = this.paint;
            callbacks.drawTrack(canvas, paint);
            int i = 0;
            while (true) {
                SharedSqlHolder holder = this.state;
                int[] colors = (int[]) holder.lazyValue;
                if (i >= colors.length) break;
                // Indicator i reads positions[2i] and positions[2i+1], so positions needs twice as
                // many entries as colors. The default SharedSqlHolder gives 1 color and 2
                // positions, which draws one indicator.
                int index = i * 2;
                float[] positions = (float[]) holder.inUse;
                this.drawer.drawIndicator(canvas, paint, positions[index], positions[index + 1], colors[i]);
                i++;
            }
            canvas.restore();
        }
    }

    @Override
    public final int getIntrinsicHeight() {
        return ((LocationSettingsRequest) this.drawer).getPreferredSize();
    }

    @Override
    public final int getIntrinsicWidth() {
        return ((LocationSettingsRequest) this.drawer).getPreferredSize();
    }

    public ProgressDrawable(Context context, ResultPackage resultPackage) {
        super(context, resultPackage);
    }
}
