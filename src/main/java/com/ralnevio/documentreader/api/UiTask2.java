/*
 * Runs a UI step chosen by kind. Only kind 1 is handled: it places the crop polygon over a
 * CropImageFragment's image. It hides the progress bar and computes bitmap-to-view scale factors.
 * It then takes corner points from the first main field of the shared DocumentReaderCore results
 * through mapCorners, or uses the bitmap's own corners instead. Finally it sizes the PolygonView
 * to the image view plus a margin on every side, centred.
 */
package com.ralnevio.documentreader.api;

import android.graphics.PointF;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import app.docreader.model.DocumentPosition;

import com.ralnevio.documentreader.api.internal.utils.crop.PolygonView;

import java.util.HashMap;
import java.util.Map;

/**
 * Runs the UI action chosen by kind, and target must match it: 1 needs a CropImageFragment (the
 * capture screen's kind 0 is BleDisconnectUiTask, the RFID screen's action is RfidUiTask). A
 * mismatch fails with ClassCastException.
 */
public final class UiTask2 implements Runnable {
    public final int kind;
    public final Object target;

    public UiTask2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 1:
                CropImageFragment cropImageFragment = (CropImageFragment) target;
                // The progress bar is hidden even when a missing context or bitmap makes the rest
                // of the step skip.
                cropImageFragment.progressBar.setVisibility(View.GONE);

                if (cropImageFragment.getContext() != null && cropImageFragment.bitmap != null) {
                    // Float division gives bitmap pixels per view pixel: a 2000 px wide bitmap
                    // shown in a 500 px wide view gives scaleX 4.0.
                    cropImageFragment.scaleX = (float) cropImageFragment.bitmap.getWidth() / cropImageFragment.imageView.getWidth();
                    cropImageFragment.scaleY = (float) cropImageFragment.bitmap.getHeight() / cropImageFragment.imageView.getHeight();
                    Map points = null;

                    try {
                        // Only the first main field is used, and it must be a DocumentPosition.
                        if (DocumentReaderCore.getInstance().results.mainFields.size() > 0) {
                            points = cropImageFragment.mapCorners((DocumentPosition) DocumentReaderCore.getInstance().results.mainFields.get(0));
                        }
                    } catch (NullPointerException e) {
                        DocumentReaderCore.getInstance().logger.logErrorException(e);
                    }

                    // Fall back to the full bitmap corners when no valid quadrilateral was found
                    if (points == null || points.size() != 4) {
                        Map defaultPoints = new HashMap();
                        defaultPoints.put(0, new PointF(0, 0));
                        defaultPoints.put(1, new PointF(cropImageFragment.bitmap.getWidth(), 0));
                        defaultPoints.put(2, new PointF(0, cropImageFragment.bitmap.getHeight()));
                        defaultPoints.put(3, new PointF(cropImageFragment.bitmap.getWidth(), cropImageFragment.bitmap.getHeight()));
                        points = defaultPoints;
                    }

                    cropImageFragment.polygonView.ratioX = cropImageFragment.scaleX;
                    cropImageFragment.polygonView.ratioY = cropImageFragment.scaleY;
                    cropImageFragment.polygonView.setPoints(points);
                    cropImageFragment.polygonView.setVisibility(View.VISIBLE);
                    int padding = (int) cropImageFragment.getResources().getDimension(R.dimen.ipv_margin);
                    // The polygon view extends padding beyond each edge of the image view: a
                    // 500x300 view with a 16 px margin gets 532x332.
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(cropImageFragment.imageView.getWidth() + 2 * padding, cropImageFragment.imageView.getHeight() + 2 * padding);
                    layoutParams.gravity = Gravity.CENTER;
                    cropImageFragment.polygonView.setLayoutParams(layoutParams);
                }

                return;
        }
    }
}
