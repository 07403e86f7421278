package app.progress;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

/** A progress drawable's drawing delegate: sets the canvas up, draws the track and each indicator. */
public abstract class CallbackHolder {
    public abstract void prepareCanvas(Canvas canvas, Rect bounds, float visibleFraction);

    public abstract void drawTrack(Canvas canvas, Paint paint);

    public abstract void drawIndicator(Canvas canvas, Paint paint, float start, float end, int color);
}
