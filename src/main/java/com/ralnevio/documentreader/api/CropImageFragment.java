/*
 * Shows the reader's stored document image under a polygon overlay. onCreateView inflates the
 * layout and takes the bitmap from one graphic field of the DocumentReaderCore singleton's
 * results. If no document position is stored yet, it seeds one inset 20% from each edge.
 * onViewCreated posts a UiTask2 to the main looper 300 ms later, and onDestroyView cancels every
 * pending post and drops the handler. mapCorners converts a stored DocumentPosition from bitmap
 * pixels into view coordinates by dividing by scaleX and scaleY, keyed 0 to 3.
 */
package com.ralnevio.documentreader.api;

import android.graphics.Bitmap;
import android.graphics.PointF;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;

import com.ralnevio.documentreader.api.internal.utils.DocReaderBitmap;
import com.ralnevio.documentreader.api.internal.utils.crop.PolygonView;

import app.docreader.model.Point;
import app.docreader.model.DocumentPosition;

import java.util.HashMap;

public class CropImageFragment extends Fragment
{
    public Bitmap bitmap;
    public ImageView imageView;
    public PolygonView polygonView;
    public ProgressBar progressBar;
    /**
     * Divisors used by mapCorners; at 1 they leave coordinates unchanged until something sets
     * them.
     */
    public float scaleX;
    public float scaleY;
    public Handler handler;

    public CropImageFragment() {
        this.handler = new Handler(Looper.getMainLooper());
        this.scaleX = 1.0f;
        this.scaleY = 1.0f;
    }

    @Override
    public final void onViewCreated(final View view, final Bundle savedInstanceState) {
        // onDestroyView nulls the handler, so a view recreated on the same fragment instance needs
        // a new one here.
        if (this.handler == null) {
            this.handler = new Handler(Looper.getMainLooper());
        }
        // Delayed by 300 ms; if the view is destroyed first, onDestroyView removes the task before
        // it runs.
        this.handler.postDelayed(new UiTask2(1, this), 300L);
    }

    /**
     * Example: with scaleX and scaleY both 2, a leftTop of (100, 60) becomes (50, 30) under key 0.
     * Keys run left-top 0, right-top 1, left-bottom 2, right-bottom 3, so the order is not
     * clockwise.
     */
    public final HashMap mapCorners(final DocumentPosition quad) {
        final float topLeftX = quad.leftTop.x / this.scaleX;
        final float topRightX = quad.rightTop.x / this.scaleX;
        final float bottomLeftX = quad.leftBottom.x / this.scaleX;
        final float bottomRightX = quad.rightBottom.x / this.scaleX;
        final float topLeftY = quad.leftTop.y / this.scaleY;
        final float topRightY = quad.rightTop.y / this.scaleY;
        final float bottomLeftY = quad.leftBottom.y / this.scaleY;
        final float bottomRightY = quad.rightBottom.y / this.scaleY;
        final HashMap<Integer, PointF> hashMap = new HashMap<Integer, PointF>();
        hashMap.put(0, new PointF(topLeftX, topLeftY));
        hashMap.put(1, new PointF(topRightX, topRightY));
        hashMap.put(2, new PointF(bottomLeftX, bottomLeftY));
        hashMap.put(3, new PointF(bottomRightX, bottomRightY));
        return hashMap;
    }

    @Override
    public final View onCreateView(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final Bundle bundle) {
        // The layout is inflated with no parent, so layout params on its root element are not
        // applied.
        final View inflate = layoutInflater.inflate(2131427361, null);
        this.imageView = (ImageView)inflate.findViewById(2131231301);
        this.polygonView = (PolygonView)inflate.findViewById(2131231197);
        this.progressBar = (ProgressBar)inflate.findViewById(2131231209);
        // If the field or its bitmap is missing, the view is returned with no image and no
        // position is seeded.
        final DocReaderBitmap graphicField = DocumentReaderCore.getInstance().results.findGraphicField(207, 1, 0, 6);
        if (graphicField != null) {
            this.bitmap = graphicField.getBitmap();
            if (this.bitmap != null) {
                // Without stored corners, start with a frame inset by a fifth on each side.
                if (DocumentReaderCore.getInstance().results.mainFields.size() == 0) {
                    final DocumentPosition quad = new DocumentPosition();
                    // Example: a 1000x600 bitmap gives leftTop (200,120), rightTop (800,120),
                    // leftBottom (200,480) and rightBottom (800,480); each inset is cast to int
                    // before it is subtracted.
                    quad.leftTop = new Point((int)(this.bitmap.getWidth() * 0.2), (int)(this.bitmap.getHeight() * 0.2));
                    quad.leftBottom = new Point((int)(this.bitmap.getWidth() * 0.2), this.bitmap.getHeight() - (int)(this.bitmap.getHeight() * 0.2));
                    quad.rightTop = new Point(this.bitmap.getWidth() - (int)(this.bitmap.getWidth() * 0.2), (int)(this.bitmap.getHeight() * 0.2));
                    quad.rightBottom = new Point(this.bitmap.getWidth() - (int)(this.bitmap.getWidth() * 0.2), this.bitmap.getHeight() - (int)(this.bitmap.getHeight() * 0.2));
                    // Added to the singleton's results, so the seeded frame outlives this fragment
                    // and is not seeded again while the list is non-empty.
                    DocumentReaderCore.getInstance().results.mainFields.add(quad);
                }
                this.imageView.setImageBitmap(this.bitmap);
            }
        }
        return inflate;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // A null token removes every pending callback and message, so the delayed task cannot
        // reach views after they are destroyed.
        this.handler.removeCallbacksAndMessages(null);
        this.handler = null;
    }
}
