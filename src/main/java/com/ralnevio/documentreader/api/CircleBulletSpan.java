/*
 * Leading-margin span that reserves 40 pixels and draws one filled circle in the given color as a
 * bullet beside the span's first line.
 */
package com.ralnevio.documentreader.api;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.text.Layout;
import android.text.Spanned;
import android.text.style.LeadingMarginSpan;

public final class CircleBulletSpan implements LeadingMarginSpan {
    public static Path circlePath;
    public final int color;

    public CircleBulletSpan(int color) {
        this.color = color;
    }

    @Override
    public int getLeadingMargin( boolean first) {
        return 40;
    }

    @Override
    public void drawLeadingMargin(Canvas canvas, Paint paint, int x, int dir, int top, int baseline, int bottom, CharSequence
    text, int start, int end, boolean first, Layout layout) {
        // Draws only on the line where the span begins, so wrapped lines keep the margin but get
        // no bullet.
        if (((Spanned) text).getSpanStart(this) == start) {
            Paint.Style style = paint.getStyle();
            int previousColor = paint.getColor();
            paint.setColor(this.color);
            paint.setStyle(Paint.Style.FILL);
            int radius = 10;
            float y = ((float) (top + bottom)) / 2.0f;
            // Hardware canvases draw a cached path of radius 12 (10 × 1.2) centered at x + dir ×
            // 13. Software canvases draw a radius-10 circle at x + dir × 11. The path is static
            // and shared by every instance.
            if (canvas.isHardwareAccelerated()) {
                if (circlePath == null) {
                    circlePath = new Path();
                    circlePath.addCircle(0.0f, 0.0f, ((float) radius) * 1.2f, Path.Direction.CW);
                }
                canvas.save();
                canvas.translate(((((float) radius) * 1.2f) + 1.0f) * dir + ((float) x), y);
                canvas.drawPath(circlePath, paint);
                canvas.restore();
            } else {
                canvas.drawCircle((float) ((dir * (radius + 1)) + x), y, (float) radius, paint);
            }
            // The paint's color and style are restored so text drawn after the bullet is
            // unchanged.
            paint.setColor(previousColor);
            paint.setStyle(style);
        }
    }
}
