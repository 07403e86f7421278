/*
 * Draws one sector of an oval progress ring as a wedge between innerRect and an outer oval that
 * grows with progress. setState fades the sector in or out and chooses its paint color, setColor
 * sets the color shown while the sector is the target, and setProgress stores a new progress and
 * animates from the old value through a SectorUpdateListener. The geometry it reads (innerRect,
 * ovalRect, path, sector angles, dotRadius, strokeWidth) belongs to SectorOvalView.
 */
package app.liveness;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.animation.DecelerateInterpolator;
import app.dispatch.SectorUpdateListener;
import app.facesdk.FaceSdkManager;

public final class SectorProgressView2 extends SectorOvalView {
    public Paint paint;
    /**
     * Scales dotRadius to push the outer oval beyond innerRect when setState recomputes ovalRect;
     * at 0 the two ovals coincide and onDraw draws nothing.
     */
    public float progress;

    /**
     * Painted only while isTarget is set; otherwise the fixed resource color is used.
     */
    public int color;
    public boolean isTarget;

    /**
     * Last state passed to setState; onDraw skips drawing while it is 1.
     */
    public int state;

    public SectorProgressView2(Context context) {
        super(context);
    }

    @Override
    public final void init() {
        paint = new Paint();
        paint.setColor(getResources().getColor(2131034257));
        paint.setStrokeWidth(strokeWidth);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setAntiAlias(true);
    }

    public void setState(int state, boolean isTarget) {
        this.isTarget = isTarget;
        FaceSdkManager.getInstance().logger.logInfo("Set state: " + state + " is target: " + isTarget + " sector: " + sectorNumber);
        this.state = state;
        clearAnimation();

        // state 0 shows the sector, state 1 hides it
        if (state == 0) {
            animate().alpha(1f).setDuration(500);
            if (innerRect != null) {
                paint.setColor(isTarget ? color : getResources().getColor(2131034257));
                // E.g. dotRadius 8 and progress 0.5 widen innerRect by 4 on every side.
                float extraRadius = dotRadius * progress;
                ovalRect = new RectF(
                        innerRect.left - extraRadius, innerRect.top - extraRadius,
                        innerRect.right + extraRadius, innerRect.bottom + extraRadius);
            }
        } else if (state == 1) {
            animate().alpha(0f).setDuration(250);
            if (innerRect != null) {
                // Hiding always drops back to the resource color, even for the target sector.
                paint.setColor(getResources().getColor(2131034257));
            }
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn when ovalRect equals innerRect, since the band would have no width.
        if (innerRect != null && !innerRect.equals(ovalRect) && state != 1) {
            Path path = this.path;
            path.reset();
            // Sector n starts at -n * sectorAngle + halfSectorAngle degrees; e.g. sectorAngle 30,
            // halfSectorAngle 15 and sector 2 start at -45.
            float angle = -sectorNumber * sectorAngle + halfSectorAngle;
            path.arcTo(ovalRect, angle, sectorAngle);
            // Tracing the outer arc forward and the inner arc backward closes the path into a
            // filled wedge.
            path.arcTo(innerRect, angle + sectorAngle, -sectorAngle);
            canvas.drawPath(path, paint);
        }
    }

    public void setColor(int color) {
        this.color = color;
        paint.setColor(isTarget ? color : getResources().getColor(2131034257));
    }

    public void setProgress(final float progress) {
        FaceSdkManager.getInstance().logger.logInfo("Progress in view: " + progress + " prev progress: " + this.progress + " sector: " + sectorNumber + " alpha: " + getAlpha());
        final float prevProgress = this.progress;
        this.progress = progress;

        // Progress is stored even before geometry exists, so a later setState still uses it.
        if (innerRect == null) {
            return;
        }

        // The animator counts 1 to 60 over 100 ms; the listener receives the old progress and the
        // change, e.g. 0.2 to 0.5 passes 0.2 and 0.3.
        ValueAnimator animator = ValueAnimator.ofInt(1, 60);
        animator.setDuration(100);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(new SectorUpdateListener(this, prevProgress, progress - prevProgress, 2));
        animator.start();
    }
}
