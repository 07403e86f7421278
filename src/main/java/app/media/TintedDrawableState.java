/*
 * Holds the shareable state of a tinted vector drawable: shape data, shader, stroke width, four
 * tint lists with a tint mode, transform, alpha, clip bounds and element counts. newDrawable()
 * builds drawables over it. The copy constructor takes every field of another state, sharing
 * references except for the clip Rect, which it copies.
 */
package app.media;

import android.content.res.ColorStateList;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import app.shader.ShaderSource;

public class TintedDrawableState extends Drawable.ConstantState {
    public ColorStateList fillTint = null;
    public ColorStateList strokeTint = null;
    public ColorStateList startTint = null;
    public ColorStateList endTint = null;
    public ShapeData shapeData;

    public ShaderSource shaderSource;
    public float strokeWidth;
    public android.graphics.PorterDuff.Mode tintMode;

    public float scaleX;
    public float scaleY;
    public int alpha;
    public float translateX;
    public float translateY;
    public float rotation;
    public Rect clipBounds;
    public int fillCount;
    public int lineCount = 0;
    public int groupCount = 0;
    public int pathCount = 0;
    public boolean autoMirrored = false;
    public Paint.Style style = Paint.Style.FILL_AND_STROKE;

    /**
     * Reports that no configuration change affects drawables built from this state.
     */
    @Override
    public final int getChangingConfigurations() {
        return 0;
    }

    /**
     * Starts from an identity transform (scale 1, no translation or rotation), alpha 255, SRC_IN
     * tinting and FILL_AND_STROKE style, with tint lists, clip bounds and shader null and
     * strokeWidth 0.
     */
    public TintedDrawableState(ShapeData shapeData) {
        this.tintMode = PorterDuff.Mode.SRC_IN;
        this.clipBounds = null;
        this.scaleX = 1.0F;
        this.scaleY = 1.0F;
        this.alpha = 255;
        this.translateX = 0.0F;
        this.translateY = 0.0F;
        this.rotation = 0.0F;
        this.fillCount = 0;
        this.lineCount = 0;
        this.groupCount = 0;
        this.pathCount = 0;
        this.autoMirrored = false;
        this.style = Paint.Style.FILL_AND_STROKE;
        this.shapeData = shapeData;
        this.shaderSource = null;
    }

    @Override
    public Drawable newDrawable() {
        TintedDrawable drawable = new TintedDrawable(this);
        drawable.needsUpdate = true;
        return drawable;
    }

    /**
     * Defaults are assigned first and then overwritten from other field by field. ColorStateLists,
     * shapeData and shaderSource are shared with other by reference. clipBounds gets its own Rect,
     * or stays null when other has none, so changing one state's clip leaves the other's alone.
     */
    public TintedDrawableState(TintedDrawableState other) {
        this.tintMode = PorterDuff.Mode.SRC_IN;
        Rect copiedBounds = null;
        this.clipBounds = copiedBounds;
        this.scaleX = 1.0F;
        this.scaleY = 1.0F;
        this.alpha = 255;
        this.translateX = 0.0F;
        this.translateY = 0.0F;
        this.rotation = 0.0F;
        this.fillCount = 0;
        this.lineCount = 0;
        this.groupCount = 0;
        this.pathCount = 0;
        this.autoMirrored = false;
        this.style = Paint.Style.FILL_AND_STROKE;
        this.shapeData = other.shapeData;
        this.shaderSource = other.shaderSource;
        this.strokeWidth = other.strokeWidth;
        this.fillTint = other.fillTint;
        this.strokeTint = other.strokeTint;
        this.tintMode = other.tintMode;
        this.endTint = other.endTint;
        this.alpha = other.alpha;
        this.scaleX = other.scaleX;
        this.groupCount = other.groupCount;
        this.fillCount = other.fillCount;
        this.autoMirrored = other.autoMirrored;
        this.scaleY = other.scaleY;
        this.translateX = other.translateX;
        this.translateY = other.translateY;
        this.rotation = other.rotation;
        this.lineCount = other.lineCount;
        this.pathCount = other.pathCount;
        this.startTint = other.startTint;
        this.style = other.style;
        if (other.clipBounds != null) {
            copiedBounds = new Rect(other.clipBounds);
        }

        this.clipBounds = copiedBounds;
    }
}
