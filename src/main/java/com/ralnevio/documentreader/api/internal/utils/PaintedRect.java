/*
 * Pairs a screen rectangle with the paint that draws it; both references are fixed at
 * construction.
 */
package com.ralnevio.documentreader.api.internal.utils;

import android.graphics.Paint;
import android.graphics.RectF;

public final class PaintedRect {
    public final RectF rect;
    public final Paint paint;

    public PaintedRect(RectF rect, Paint paint) {
        this.rect = rect;
        this.paint = paint;
    }
}
