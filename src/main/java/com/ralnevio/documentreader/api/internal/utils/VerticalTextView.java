/*
 * Shows TextView text turned a quarter turn: measuring swaps width and height, and onDraw rotates
 * the canvas before drawing the text layout directly. A bottom gravity, read once at construction,
 * selects counter-clockwise text and is then turned into top gravity.
 */
package com.ralnevio.documentreader.api.internal.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.text.Layout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

public class VerticalTextView extends AppCompatTextView {
    public final boolean rotateClockwise;

    public VerticalTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        int gravity = getGravity();
        // Bottom vertical gravity selects the reading direction and is then replaced by top, so
        // the rotated text starts from the proper end.
        if (Gravity.isVertical(gravity) &&
                (gravity & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.BOTTOM) {
            setGravity((gravity & Gravity.HORIZONTAL_GRAVITY_MASK) | Gravity.TOP);
            rotateClockwise = false;
        } else {
            rotateClockwise = true;
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        Layout layout = getLayout();
        if (layout != null) {
            TextPaint textPaint = getPaint();
            int color = getCurrentTextColor();
            textPaint.setColor(color);
            textPaint.drawableState = getDrawableState();

            canvas.save();
            // Clockwise shifts right by the full width and turns 90 degrees, so the text runs top
            // to bottom; counter-clockwise shifts down by the height and turns -90 degrees, so it
            // runs bottom to top.
            if (rotateClockwise) {
                canvas.translate(getWidth(), 0);
                canvas.rotate(90);
            } else {
                canvas.translate(0, getHeight());
                canvas.rotate(-90);
            }
            canvas.translate(getCompoundPaddingLeft(), getExtendedPaddingTop());
            layout.draw(canvas);
            canvas.restore();
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measures the text as if it lay flat by swapping the specs, then swaps the result; text
        // that measures 300 by 50 gives a view 50 wide and 300 tall.
        super.onMeasure(heightMeasureSpec, widthMeasureSpec);
        setMeasuredDimension(this.getMeasuredHeight(), this.getMeasuredWidth());
    }
}
