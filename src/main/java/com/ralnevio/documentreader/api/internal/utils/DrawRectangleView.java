/*
 * Draws a capture frame over the camera preview: either a rounded rectangle or four corner
 * brackets in drawingColor, plus an optional aspect-fitted custom drawable and logo, then darkens
 * everything outside clippingRectF with black at the stored alpha. The setters only store values
 * in public fields, and onDraw reads all of them on each pass, so new values appear at the next
 * redraw. The frame geometry comes from frameLeft, frameTop, frameWidth and frameHeight, which
 * callers assign directly.
 */
package com.ralnevio.documentreader.api.internal.utils;

import app.bridge3.Angles;


import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralnevio.documentreader.api.DocumentReaderCore;
import com.ralnevio.documentreader.api.R;

public class DrawRectangleView extends View {
    public final Paint paint;
    public final Handler handler;
    public final Paint fillPaint;

    public final Path framePath = new Path();

    public DrawRectangleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        fillPaint = new Paint();
        fillPaint.setColor(Color.TRANSPARENT);

        // Bound to the main looper, so anything posted through it runs on the UI thread.
        handler = new Handler(Looper.getMainLooper());

        shapeType = 0;
        // Resource dimensions come back in pixels and are truncated to int.
        cameraFrameLineLength = (int) context.getResources().getDimension(R.dimen.frame_line_length);
        logoMargin = (int) context.getResources().getDimension(R.dimen.canvas_logo_margin);

        clippingRect = new Rect();
        clippingRectF = new RectF(clippingRect);
        // The radius is used directly as canvas pixels, so the default is 10 pixels regardless of
        // density.
        setCornerRadius(10);
    }

    public final RectangleInvalidateTask invalidateTask = new RectangleInvalidateTask(this);
    public int drawingColor = Color.WHITE;
    public int strokeWidth = 10;
    public float cornerRadius;
    public Rect clippingRect;
    public int shapeType;
    public int cameraFrameLineLength;
    public Drawable customDrawable;
    public boolean showLogo;
    public RectF clippingRectF;
    public final int logoMargin;
    public int frameLeft, frameTop, frameWidth, frameHeight;
    @SuppressWarnings("unused")
    public int fadeAfter;
    public int alpha;

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Colour and width are pushed into the shared paint on every pass, so setDrawingColor and
        // setStrokeWidth need only a redraw to take effect.
        paint.setColor(drawingColor);
        paint.setStrokeWidth(strokeWidth);
        if (canvas == null) {
            return;
        }

        if (customDrawable != null)
            try {
                Drawable drawable = customDrawable;
                // Fits the drawable inside the frame while keeping its own aspect ratio, then
                // centres it; for example, a 400x200 frame (ratio 2) with a 100x100 drawable
                // (ratio 1) gives 200x200 bounds placed 100 pixels right of frameLeft.
                double frameRatio = frameWidth / (double) frameHeight;
                double drawableRatio = drawable.getMinimumWidth() / (double) drawable.getMinimumHeight();
                int newWidth = frameWidth;
                int newHeight = frameHeight;
                if (frameRatio > drawableRatio) {
                    newWidth = (int) (frameHeight * drawableRatio);
                } else {
                    newHeight = (int) (frameWidth / drawableRatio);
                }
                drawable.setBounds(
                        frameLeft + (frameWidth - newWidth) / 2,
                        frameTop + (frameHeight - newHeight) / 2,
                        frameLeft + (frameWidth - newWidth) / 2 + newWidth,
                        frameTop + (frameHeight - newHeight) / 2 + newHeight
                );
                canvas.save();
                // Rotates by the angle Angles.getRotation(0) returns, pivoting at (frameWidth/2,
                // frameHeight/2) in view coordinates; save and restore keep the rotation away from
                // the later drawing.
                canvas.rotate(Angles.getRotation(0), frameWidth / 2, frameHeight / 2);
                customDrawable.draw(canvas);
                canvas.restore();
            } catch (Exception e) {
                DocumentReaderCore.getInstance().logger.logInfoException(e);
            }
        if (showLogo) {
            // The logo layout is inflated and measured again on every draw pass; the UNSPECIFIED
            // mode lets it take its natural size.
            View logo = LayoutInflater.from(getContext()).inflate(R.layout.docreader_logo, null);
            logo.measure(MeasureSpec.makeMeasureSpec(ViewGroup.LayoutParams.WRAP_CONTENT, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(ViewGroup.LayoutParams.WRAP_CONTENT, MeasureSpec.UNSPECIFIED));
            logo.layout(0, 0, logo.getMeasuredWidth(), logo.getMeasuredHeight());
            canvas.save();
            // Moves the origin so the logo sits in the frame's bottom-right corner, inset by
            // logoMargin and the stroke width, with a further half corner radius horizontally to
            // clear the curve.
            canvas.translate(
                    (frameLeft + frameWidth - logo.getMeasuredWidth() - logoMargin - cornerRadius / 2) - strokeWidth,
                    (frameTop + frameHeight - logo.getMeasuredHeight() - logoMargin) - strokeWidth);
            canvas.rotate(Angles.getRotation(0));
            logo.draw(canvas);
            canvas.restore();
        }

        Path path = framePath;
        // framePath is reused across passes, and reset drops the previous contours before the clip
        // shape is rebuilt.
        path.reset();
        int l = frameLeft;
        int t = frameTop;
        int w = frameWidth;
        int h = frameHeight;
        // A shapeType other than 0 or 1 draws no outline, but the dimming below still applies.
        switch (shapeType) {
            // rounded rectangle
            case 0:
                canvas.drawRoundRect(l, t, l + w, t + h, cornerRadius, cornerRadius, paint);
                break;

            // camera-style corner lines
            case 1:
                if (cameraFrameLineLength > 0) {
                    if (cornerRadius > 0) {
                        // When the bracket length is no more than the radius, only the arcs are
                        // drawn; with radius 10 and length 50, the top-left horizontal line runs
                        // from l+10 to l+50 and meets the arc where it ends.
                        if (cameraFrameLineLength > cornerRadius) {
                            // left
                            canvas.drawLine(l + cornerRadius, t, l + cameraFrameLineLength, t, paint);
                            canvas.drawLine(l, t + cornerRadius, l, t + cameraFrameLineLength, paint);
                            canvas.drawLine(l + cornerRadius, t + h, l + cameraFrameLineLength, t + h, paint);
                            canvas.drawLine(l, t + h - cornerRadius, l, t + h - cameraFrameLineLength, paint);
                            // right
                            canvas.drawLine(l + w - cameraFrameLineLength, t, l + w - cornerRadius, t, paint);
                            canvas.drawLine(l + w, t + cornerRadius, l + w, t + cameraFrameLineLength, paint);
                            canvas.drawLine(l + w - cameraFrameLineLength, t + h, l + w - cornerRadius, t + h, paint);
                            canvas.drawLine(l + w, t + h - cameraFrameLineLength, l + w, t + h - cornerRadius, paint);
                        }

                        // round
                        canvas.drawArc(l, t, l + cornerRadius * 2, t + cornerRadius * 2, 180, 90, false, paint);
                        canvas.drawArc(l, t + h - cornerRadius * 2, l + cornerRadius * 2, t + h, 90, 90, false, paint);
                        canvas.drawArc(l + w - cornerRadius * 2, t, l + w, t + cornerRadius * 2, 270, 90, false, paint);
                        canvas.drawArc(l + w - cornerRadius * 2, t + h - cornerRadius * 2, l + w, t + h, 0, 90, false, paint);
                    } else {
                        int r = l + w;
                        int b = t + h;

                        // With square corners each bracket is an L of two strokes sharing the
                        // corner point, so one drawPath call draws all four.
                        Path cornersPath = new Path();
                        cornersPath.moveTo(l, t + cameraFrameLineLength);
                        cornersPath.lineTo(l, t);
                        cornersPath.lineTo(l + cameraFrameLineLength, t);
                        cornersPath.moveTo(r - cameraFrameLineLength, t);
                        cornersPath.lineTo(r, t);
                        cornersPath.lineTo(r, t + cameraFrameLineLength);
                        cornersPath.moveTo(l, b - cameraFrameLineLength);
                        cornersPath.lineTo(l, b);
                        cornersPath.lineTo(l + cameraFrameLineLength, b);
                        cornersPath.moveTo(r - cameraFrameLineLength, b);
                        cornersPath.lineTo(r, b);
                        cornersPath.lineTo(r, b - cameraFrameLineLength);
                        canvas.drawPath(cornersPath, paint);
                    }
                }
                break;
        }

        // The radius grows by half the stroke so the dimmed area's curve follows the outer edge of
        // the stroke; radius 10 with stroke 10 gives 15, and the max keeps cornerRadius as the
        // floor if strokeWidth is negative.
        float max = Math.max(cornerRadius + strokeWidth / 2f, cornerRadius);
        path.addRoundRect(clippingRectF, max, max, Path.Direction.CW);
        // The inverse even-odd fill makes the path cover everything outside the rounded rect, so
        // the clip confines the overlay to the surroundings and leaves the inside clear.
        path.setFillType(Path.FillType.INVERSE_EVEN_ODD);
        canvas.drawPath(path, fillPaint);

        canvas.clipPath(path);
        // An alpha of 0 leaves the preview untouched, while 255 makes the surroundings opaque
        // black.
        canvas.drawColor(Color.argb(alpha, 0, 0, 0));
    }

    public void setCornerRadius(float cornerRadius) {
        this.cornerRadius = cornerRadius;
    }

    public void setAlpha(int alpha) {
        this.alpha = alpha;
    }

    @Override
    public void setAlpha(float alpha) {
        // Overrides View.setAlpha without calling super, so the view's own opacity is unchanged
        // and the value only sets the overlay darkness: 0.5f becomes 127 after truncation.
        this.alpha = (int) (alpha * 255.0F);
    }

    public void setShowLogo(boolean showLogo) {
        this.showLogo = showLogo;
    }

    public void setDocFrameRatio(double ratio) {
    }

    public void setFramePositionMultiplier(double multiplier) {
    }

    public void setFrameWidthOffset(int offset) {
    }

    public void setFadeAfter(int fadeAfter) {
        this.fadeAfter = fadeAfter;
    }

    public void setDrawingColor(int drawingColor) {
        this.drawingColor = drawingColor;
    }

    public void setStrokeWidth(int strokeWidth) {
        this.strokeWidth = strokeWidth;
    }

    public void setCameraFrameLineCap(Paint.Cap cameraFrameLineCap) {
        // The cap applies to every stroke the shared paint draws, including the shape 0 rectangle
        // and the arcs.
        paint.setStrokeCap(cameraFrameLineCap);
    }

    public void setCameraFrameLineLength(int cameraFrameLineLength) {
        this.cameraFrameLineLength = cameraFrameLineLength;
    }

    public void setShapeType(int shapeType) {
        this.shapeType = shapeType;
    }

    /**
     * Returns the live Rect held by this view, not a copy.
     */
    public Rect getClippingRect() {
        return clippingRect;
    }

    public void setCustomDrawable(Drawable customDrawable) {
        this.customDrawable = customDrawable;
    }
}
