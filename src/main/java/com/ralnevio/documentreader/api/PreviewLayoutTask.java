/*
 * Sizes the fragment's capture frame and draws its outline. Mode 0 only re-posts the task in mode
 * 1 on the capture container. Mode 1 derives the frame size from the preview size, fragment size,
 * orientation and frame type, and applies it through the container's ConstraintLayout params. It
 * then sets a stroked outline in the given color and gives the mask view matching corner radii.
 * Last, it adds the fragment's touchListener so the mask follows the new layout.
 */
package com.ralnevio.documentreader.api;

import androidx.constraintlayout.widget.ConstraintLayout;

import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.PathShape;
import android.graphics.drawable.shapes.RoundRectShape;
import android.graphics.drawable.shapes.Shape;
import android.view.Surface;
import android.view.View;

import app.docreader.model.CaptureConfig;

public final class PreviewLayoutTask implements Runnable {
    public final int mode;
    public final String scaleType;
    public final DocumentCaptureFragment owner;
    /**
     * The outline color, taken from the third constructor argument.
     */
    public final int color;

    public PreviewLayoutTask(DocumentCaptureFragment owner, String scaleType, int index, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.scaleType = scaleType;
        this.color = index;
    }

    @Override
    public final void run() {
        int color, dimension;
        switch (mode) {
            case 0:
                // Re-posting defers the layout work to the container's message queue; the new task
                // keeps the scale type and color.
                owner.captureContainer.post(new PreviewLayoutTask(owner, scaleType, this.color, 1));
                break;
            default:
                ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) owner.captureContainer.getLayoutParams();
                // When either stored preview dimension is zero, both are seeded from the
                // container's current size.
                if (owner.previewHeight == 0 || owner.previewWidth == 0) {
                    owner.previewHeight = owner.captureContainer.getWidth();
                    owner.previewWidth = owner.captureContainer.getHeight();
                }
                // Both ratios are 0 for "max", whose size branch does not use them.
                double wRatio = getWidthRatio(owner, scaleType);
                double hRatio = getHeightRatio(owner, scaleType);
                color = owner.orientation;
                dimension = owner.previewHeight;
                int dimension1 = owner.previewWidth;
                int fw = owner.width;
                int fh = owner.height;
                float margin = owner.dimensionPx;
                int padding = owner.offset;
                int width = 0, height = 0;
                // A scale type other than the four listed leaves width and height at 0 before the
                // margin is subtracted.
                switch (scaleType) {
                    case "max":
                    case "none":
                        if (color == Surface.ROTATION_0) {
                            width = Math.min(dimension, fw);
                            height = Math.min(dimension1, fh);
                        } else {
                            width = Math.min(dimension, fh);
                            height = Math.min(dimension1, fw);
                        }
                        break;
                    case "id1":
                    case "document":
                        int fitWidth, fitHeight;
                        // Upright, the frame takes the width limit less padding on both sides and
                        // gets its height from the width ratio, shrinking to the height limit if
                        // it is too tall. For example, a limit of 1000, padding 20 and ratio 1.42
                        // give 960 by 676. Rotated, it starts from the height limit and clamps by
                        // width in the same way.
                        if (color == Surface.ROTATION_0) {
                            fitWidth = Math.min(dimension, fw) - 2 * padding;
                            fitHeight = (int) (fitWidth / wRatio);
                            if (fitHeight > Math.min(dimension1, fh)) {
                                fitHeight = Math.min(dimension1, fh);
                                fitWidth = (int) (fitHeight * wRatio);
                            }
                        } else {
                            fitHeight = Math.min(dimension1, fw);
                            fitWidth = (int) (fitHeight * hRatio);
                            if (fitWidth > Math.min(dimension, fh)) {
                                fitWidth = Math.min(dimension, fh);
                                fitHeight = (int) (fitWidth / hRatio);
                            }
                        }

                        width = fitWidth;
                        height = fitHeight;
                        break;
                }

                // Twice the margin comes off each side: the 960 by 676 frame with a margin of 10
                // becomes 940 by 656.
                float left = margin * 2;
                width -= left;
                height -= left;

                params.width = width;
                owner.imageWidth = width;
                params.height = height;
                owner.imageHeight = height;
                // Upright, with any type but "max", the bias is half of rectHeightRatio, so a
                // ratio of 1.0 gives 0.5; otherwise the frame is centred.
                if (owner.orientation == Surface.ROTATION_0 && !scaleType.equals("max")) {
                    params.horizontalBias = (float) (owner.rectHeightRatio * 50.0 / 100.0);
                } else {
                    params.horizontalBias = 0.5f;
                }
                owner.captureContainer.setLayoutParams(params);

                // showPanel only ever makes the overlay visible; nothing here hides it.
                if (DocumentReaderCore.getInstance().sessionConfig.showPanel)
                    owner.overlayContainer.setVisibility(View.VISIBLE);

                float radius = owner.cornerRadius;
                float[] radii = new float[]{radius, radius, radius, radius, radius, radius, radius, radius};
                float[] shapeRadii = new float[]{radius, radius, radius, radius, radius, radius, radius, radius};
                Shape shape;
                // Fragment mode 0 gives a rounded rectangle. Mode 1 gives four corner brackets,
                // each a run of leftOffset, a quadratic curve of the corner radius and a second
                // run. Other modes give no shape.
                switch (owner.mode) {
                    case 0:
                        shape = new RoundRectShape(shapeRadii, null, shapeRadii);
                        break;
                    case 1:
                        float crop = owner.leftOffset;
                        Path path = new Path();

                        path.moveTo(0, radius + crop);
                        path.rLineTo(0, -crop);
                        path.quadTo(0, 0, radius, 0);
                        path.rLineTo(crop, 0);

                        path.moveTo(radius + crop, height);
                        path.rLineTo(-crop, 0);
                        path.quadTo(0, height, 0, height - radius);
                        path.rLineTo(0, -crop);

                        path.moveTo(width - crop - radius, 0);
                        path.rLineTo(crop, 0);
                        path.quadTo(width, 0, width, radius);
                        path.rLineTo(0, crop);

                        path.moveTo(width - crop - radius, height);
                        path.rLineTo(crop, 0);
                        path.quadTo(width, height, width, height - radius);
                        path.rLineTo(0, -crop);

                        shape = new PathShape(path, width, height);
                        break;
                    default:

                        shape = null;
                        break;

                }

                LayerDrawable layerDrawable = null;
                // For "none" the container's background is set to null; every other type gets the
                // outline.
                if (!scaleType.equals("none")) {

                    Paint.Cap lineCut = owner.strokeCap;
                    int strokeWidth = (int) owner.frameStrokeWidth;

                    ShapeDrawable base = new ShapeDrawable(shape);
                    Drawable drawable = base;
                    Paint p = base.getPaint();
                    if (lineCut != null)
                        p.setStrokeCap(lineCut);

                    p.setColor(this.color);
                    p.setStyle(Paint.Style.STROKE);
                    p.setStrokeWidth(strokeWidth);

                    Drawable[] drawables = new Drawable[]{drawable};
                    layerDrawable = new LayerDrawable(drawables);
                    // The layer is inset by half the stroke width so the stroke, centred on the
                    // shape's edge, stays inside the container; a width of 6 gives insets of 3.
                    int insets = strokeWidth / 2;
                    layerDrawable.setLayerInset(0, insets, insets, insets, insets);
                }
                owner.captureContainer.setBackground(layerDrawable);
                owner.maskView.setRadius(radii);

                // This listener is added on each mode-1 run, and LayoutChangeListener mode 0
                // removes owner.touchListener again after updating the mask.
                owner.captureContainer.addOnLayoutChangeListener(owner.touchListener);
                break;
        }
    }

    // Customized ratio first, then the scenario's own ratios, then the built-in default.
    private static double getWidthRatio(DocumentCaptureFragment owner, String scaleType) {
        // The result is width over height for the upright frame, as the division in run shows. The
        // lookup is cameraFramePortraitAspectRatio if positive, then offsetX in landscape, then
        // scaleY for types other than "document".
        boolean useAlternateRatios = owner.isLandscape;
        CaptureConfig scenarioInfo = owner.scenario;
        if (scaleType.equals("max")) {
            return 0.0;
        }
        if (DocumentReaderCore.getInstance().imageConfig.cameraFramePortraitAspectRatio != null
                && DocumentReaderCore.getInstance().imageConfig.cameraFramePortraitAspectRatio > 0.0F) {
            return DocumentReaderCore.getInstance().imageConfig.cameraFramePortraitAspectRatio.floatValue();
        }
        if (useAlternateRatios && scenarioInfo.offsetX > 0.0) {
            return scenarioInfo.offsetX;
        }
        if (!scaleType.equals("document") && scenarioInfo.scaleY > 0.0) {
            return scenarioInfo.scaleY;
        }
        return 1.42;
    }

    /**
     * Same lookup for the rotated frame, also width over height: cameraFrameLandscapeAspectRatio,
     * then offsetY in landscape, then scaleX unless the type is "document", else 1.59.
     */
    private static double getHeightRatio(DocumentCaptureFragment owner, String scaleType) {
        boolean useAlternateRatios = owner.isLandscape;
        CaptureConfig scenarioInfo = owner.scenario;
        if (scaleType.equals("max")) {
            return 0.0;
        }
        if (DocumentReaderCore.getInstance().imageConfig.cameraFrameLandscapeAspectRatio != null
                && DocumentReaderCore.getInstance().imageConfig.cameraFrameLandscapeAspectRatio > 0.0F) {
            return DocumentReaderCore.getInstance().imageConfig.cameraFrameLandscapeAspectRatio.floatValue();
        }
        if (useAlternateRatios && scenarioInfo.offsetY > 0.0) {
            return scenarioInfo.offsetY;
        }
        if (!scaleType.equals("document") && scenarioInfo.scaleX > 0.0) {
            return scenarioInfo.scaleX;
        }
        return 1.59;
    }
}
