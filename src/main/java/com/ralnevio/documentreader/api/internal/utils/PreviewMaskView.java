/*
 * Darkens the preview outside a rounded rectangle. setRadius and the colour and alpha setters
 * store settings, setRect builds an inverse-filled path from the stored radii, and onDraw clips to
 * that path and fills it with the mask colour.
 */
package com.ralnevio.documentreader.api.internal.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class PreviewMaskView extends View {
    public final Paint paint = new Paint();
    public Path maskPath;
    public float[] radius;
    public int maskRed, maskGreen, maskBlue, backgroundMaskAlpha;

    public PreviewMaskView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRect(Rect clippingRect) {
        // setRadius must be called first, because without radii this call is ignored and nothing
        // draws; Android reads the array as x,y pairs for the four corners, so it needs eight
        // values.
        if (clippingRect == null || radius == null) return;
        maskPath = new Path();
        paint.setColor(Color.TRANSPARENT);
        maskPath.setFillType(Path.FillType.INVERSE_EVEN_ODD);
        maskPath.addRoundRect(new RectF(clippingRect), radius, Path.Direction.CW);
    }

    public void setRadius(float[] radius) {
        this.radius = radius;
    }

    public void setBackgroundMaskAlpha(int backgroundMaskAlpha) {
        this.backgroundMaskAlpha = backgroundMaskAlpha;
    }

    public void setBackgroundMaskColor(int color) {
        maskRed = Color.red(color);
        maskBlue = Color.blue(color);
        maskGreen = Color.green(color);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Path path = maskPath;
        if (path == null) return;
        canvas.drawPath(path, paint);
        canvas.clipPath(maskPath);
        // Colour and alpha are read at draw time, so changing them needs only a redraw, not a new
        // setRect.
        canvas.drawColor(Color.argb(backgroundMaskAlpha, maskRed, maskGreen, maskBlue));
    }
}
