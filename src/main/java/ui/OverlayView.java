/*
 * Dims the whole view except an oval hole at the overlay rectangle, which the face area animators
 * move.
 */
package ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.View;

/** The face screen's dimmed background with the face oval (overlay) left clear. */
public final class OverlayView extends View {
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public RectF overlay;

    public OverlayView(Context context) {
        super(context);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The path is rebuilt on each draw, so the current overlay rectangle is used every time.
        Path path = new Path();
        // Even-odd filling leaves unpainted the oval area inside the rectangle, which is covered
        // twice, and that makes the hole.
        path.setFillType(Path.FillType.EVEN_ODD);
        path.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        if (overlay != null) {
            path.addOval(overlay, Path.Direction.CW);
        }
        canvas.drawPath(path, paint);
    }
}
