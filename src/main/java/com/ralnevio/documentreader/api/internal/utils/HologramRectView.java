/*
 * Shows document liveness regions as rounded rectangles: setDocLivenessRects maps fractional rects
 * to pixel rects, pairs each with its own Paint in a PaintedRect, and requests a redraw, after
 * which onDraw paints those whose paint carries a shader. Going from no rects to some fades the
 * view in.
 */
package com.ralnevio.documentreader.api.internal.utils;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import app.docreader.model.FloatRect;

import java.util.ArrayList;
import java.util.List;

public class HologramRectView extends View {
    public ArrayList<PaintedRect> rects;
    public final float cornerRadius;

    public HologramRectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The radius is 10 density-independent pixels converted to screen pixels, so it becomes 30
        // at density 3.
        this.cornerRadius = getRound();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (rects == null || rects.size() == 0) return;

        for (PaintedRect paintedRect : rects) {
            // A rect whose paint has no shader is skipped, so a caller must set a shader on
            // PaintedRect.paint for that rect to appear.
            if (paintedRect != null && paintedRect.paint != null && paintedRect.paint.getShader() != null) {
                canvas.drawRoundRect(paintedRect.rect, cornerRadius, cornerRadius, paintedRect.paint);
            }
        }
    }

    /**
     * Set rect positions on a screen to draw in view. A null or empty list is ignored.
     * */
    public void setDocLivenessRects(List<FloatRect> rects) {
        if (rects == null || rects.size() == 0)
            return;

        if (this.rects == null || this.rects.size() == 0) {
            // The fade-in runs only when the previous list was null or empty, so later updates
            // replace the rects without animating again.
            ObjectAnimator animator = ObjectAnimator.ofFloat(this, "alpha", 0.0f, 1.0f);
            animator.setDuration(250);
            animator.start();
        }
        this.rects = new ArrayList<>();
        for (FloatRect rect : rects) {
            // Input values are fractions of the view size, with y measured from the bottom; in a
            // 1000x2000 view, x 0.1, y 0.8, width 0.5 and height 0.2 give left 100, top 400, right
            // 600 and bottom 0. Before layout, the width and height are 0 and every rect collapses
            // to zero.
            float scaleX = getWidth();
            float scaleY = getHeight();
            int left = (int) (rect.x * scaleX);
            int top = (int) ((1 - rect.y) * scaleY);
            int right = (int) (left + rect.width * scaleX);
            int bottom = (int) (top - rect.height * scaleY);
            RectF relativeRect = new RectF(left, top, right, bottom);
            Paint paint = new Paint();
            this.rects.add(new PaintedRect(relativeRect, paint));
        }
        invalidate();
    }

    private float getRound() {
        float scale = getResources().getDisplayMetrics().density;
        return 10.f * scale;
    }
}
