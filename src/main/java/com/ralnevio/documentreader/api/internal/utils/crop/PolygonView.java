/*
 * Draws a closed 4-pixel white outline through four corner points given through setPoints; each
 * setPoints call asks for a redraw, and onDraw traces the points as one path only when the map
 * holds exactly four entries.
 */
package com.ralnevio.documentreader.api.internal.utils.crop;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.View;

import java.util.Map;

/**
 * The crop screen's frame over the image: the document's four corners (keys 0 top-left, 1
 * top-right, 2 bottom-left, 3 bottom-right) joined into a quadrilateral. ratioX/ratioY are the
 * image's bitmap-to-view scales.
 */
public class PolygonView extends View {
    public float ratioX = 1f;
    public float ratioY = 1f;
    public Map points;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Path path = new Path();

    public PolygonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Stroke style paints only the outline, so the image inside the frame stays visible.
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(4f);
    }

    public void setPoints(Map points) {
        // The map is kept by reference, not copied, so the caller must not remove entries it still
        // expects drawn.
        this.points = points;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Null or any count other than four draws nothing, so a partial map never reaches the
        // casts below.
        if (points == null || points.size() != 4) {
            return;
        }
        PointF topLeft = (PointF) points.get(0);
        PointF topRight = (PointF) points.get(1);
        PointF bottomLeft = (PointF) points.get(2);
        PointF bottomRight = (PointF) points.get(3);
        // The path field is reused across draws, so reset clears the previous outline first.
        path.reset();
        path.moveTo(topLeft.x, topLeft.y);
        path.lineTo(topRight.x, topRight.y);
        // Visiting key 3 before key 2 walks around the edge; following keys 0, 1, 2, 3 in order
        // would draw crossing diagonals instead.
        path.lineTo(bottomRight.x, bottomRight.y);
        path.lineTo(bottomLeft.x, bottomLeft.y);
        path.close();
        canvas.drawPath(path, paint);
    }
}
