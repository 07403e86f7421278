/*
 * Draws a white outline on the oval rectangle, faded by ease. The EaseUpdateListener animators set
 * ease and redraw.
 */
package ui;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

/** The face oval's ease-in/ease-out glow: drawn around the oval, faded by ease (0 to 1). */
public final class DbServiceStarter extends View {
    public ValueAnimator easeInAnimator;
    public ValueAnimator easeOutAnimator;
    public float ease;
    public RectF ovalRect;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public DbServiceStarter(Context context) {
        super(context);
    }

    /**
     * Must run before drawing, or the paint fills instead of stroking. A 4 dp stroke at density
     * 2.75 is 11 px.
     */
    public void init() {
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(getResources().getDisplayMetrics().density * 4);
    }

    /**
     * Invalidating makes the new rectangle appear on the next draw.
     */
    public void setOvalRectF(RectF rect) {
        this.ovalRect = rect;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Nothing is drawn until a rectangle is set and ease is above 0. Ease 0.5 gives alpha 127.
        if (ovalRect != null && ease > 0) {
            paint.setAlpha((int) (255 * ease));
            canvas.drawOval(ovalRect, paint);
        }
    }
}
