/*
 * Draws the current sector as a filled ring segment between ovalRect and innerRect, plus an
 * outline of paddedOvalRect. The segment animates when the sector number changes. init creates
 * both paints, setOvalRectF derives ovalRect, and setSectorNumber sets or animates
 * sectorStartAngle, which onDraw reads.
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

public final class SectorProgressView extends SectorOvalView {
    public Paint sectorPaint;
    public Paint ovalPaint;
    public float sectorStartAngle;

    public SectorProgressView(Context context) {
        super(context);
    }

    @Override
    public void init() {
        this.sectorPaint = new Paint();
        this.sectorPaint.setStrokeWidth(this.strokeWidth);
        this.sectorPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        this.sectorPaint.setAntiAlias(true);
        this.ovalPaint = new Paint();
        this.ovalPaint.setStrokeWidth(this.strokeWidth);
        this.ovalPaint.setStyle(Paint.Style.STROKE);
        this.ovalPaint.setAntiAlias(true);
    }

    @Override
    public void setSectorNumber(int number) {
        int previousNumber = this.sectorNumber;
        super.setSectorNumber(number);
        float halfAngle = this.halfSectorAngle;
        // A previous number of -1 means no sector was shown yet, so the angle jumps without
        // animation. E.g. halfSectorAngle 15 and sectorAngle 30 with number 2 give 15 - 60 = -45
        // degrees.
        if (previousNumber == -1) {
            this.sectorStartAngle = halfAngle + (((float) (-number)) * this.sectorAngle);
            return;
        }
        float startAngle = halfAngle + (((float) (-previousNumber)) * this.sectorAngle);
        // The listener gets the old start angle and the change needed to reach the new one; moving
        // from sector 1 to 2, the change is -sectorAngle. The animator runs sixty steps over 500
        // ms, slowing near the end.
        ValueAnimator animator = ValueAnimator.ofInt(1, 60);
        animator.setDuration(500L);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(new SectorUpdateListener(this, startAngle, ((halfAngle + (((float) (-number)) * this.sectorAngle)) - startAngle), 3));
        animator.start();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (this.paddedOvalRect != null) {
            Path path = this.path;
            path.reset();
            // The outer arc runs forward and the inner arc backward over the same angles, so the
            // joining lines and the fill close the ring segment.
            path.arcTo(this.ovalRect, this.sectorStartAngle, this.sectorAngle);
            RectF rectF = this.innerRect;
            float startAngle = this.sectorStartAngle;
            path.arcTo(rectF, startAngle + this.sectorAngle, -this.sectorAngle);
            canvas.drawPath(path, this.sectorPaint);
            canvas.drawOval(this.paddedOvalRect, this.ovalPaint);
        }
    }

    @Override
    public void setOvalRectF(RectF rectF) {
        super.setOvalRectF(rectF);
        if (this.paddedOvalRect != null) {
            // ovalRect is paddedOvalRect grown by dotRadius on every side.
            this.ovalRect = new RectF(this.paddedOvalRect.left - this.dotRadius, this.paddedOvalRect.top - this.dotRadius, this.paddedOvalRect.right + this.dotRadius, this.paddedOvalRect.bottom + this.dotRadius);
        }
    }

    /**
     * Valid only after init has created the paints.
     */
    public void setTargetSectorColor(int color) {
        this.sectorPaint.setColor(color);
    }

    public void setOvalColor(int color) {
        this.ovalPaint.setColor(color);
    }
}
