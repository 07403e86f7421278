/*
 * Draws a stroked ring of four equal arcs just outside an oval, and the gaps between the arcs
 * close as progress rises from 0 to 1. setOvalRectF must supply the bounds before anything is
 * drawn, and it also resets progress to 0. setProgress animates toward a new value through a
 * SectorUpdateListener, and a one-time ease in/out animation starts four seconds after
 * construction.
 */
package app.dispatch;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;

import app.facesdk.FaceSdkManager;

public final class ProgressRingView extends View {
    
    public final Paint paint;
    public final Path arcPath;
    public final float arcInset;
    
    public float progress = 0;
    public boolean animating = false;
    
    public RectF ovalBounds;
    public RectF arcBounds;
    
    public ProgressRingView(final Context context) {
        super(context);
        arcPath = new Path();
        // Handler() binds to the constructing thread's Looper, so the view must be built on a
        // thread that has one; the delayed start then runs on that thread.
        final Handler handler = new Handler();
        arcInset = context.getResources().getDimension(R.dimen.progress_circle_margin);
        paint = new Paint();
        paint.setStrokeWidth(getResources().getDimension(R.dimen.progressStrokeWidth));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setAntiAlias(true);
        
        handler.postDelayed(this::startEaseInOut, 4000);
    }
    
    /** Starts the ease in/out animation once; later calls do nothing. */
    public final void startEaseInOut() {
        if (animating) {
            return;
        }
        animating = true;
        FaceSdkManager.getInstance().logger.logInfo("startEaseInOutAnimation");
        final Animation easeInOut = AnimationUtils.loadAnimation(getContext(), R.anim.progress_ease_in_out);
        startAnimation(easeInOut);
    }
    
    @Override
    public final void onDraw(final Canvas canvas) {
        super.onDraw(canvas);
        if (arcBounds == null) return;
        
        arcPath.reset();
        
        // inverseProgress is half of each gap. Progress 0 gives 20, so four 50° arcs start at 20,
        // 110, 200 and 290 with 40° gaps; progress 0.5 gives 70° arcs; progress 1 gives four 90°
        // arcs that close the ring.
        final float inverseProgress = 20f - progress * 20f;
        
        for (int i = 0; i < 4; i++) {
            final float sweep = 90 - (2 * inverseProgress);
            final float angle = (90 * i) + inverseProgress;
            arcPath.addArc(arcBounds, angle, sweep);
        }
        
        canvas.drawPath(arcPath, paint);
    }
    
    public void setBorderColor(final int color) {
        paint.setColor(color);
    }
    
    public void setOvalRectF(final RectF bounds) {
        if (bounds == null) {
            arcBounds = null;
            return;
        }
        
        // The oval is grown by half the stroke width so the stroke sits outside it, then by
        // arcInset on every side to place the arcs.
        float padding = paint.getStrokeWidth() / 2;
        
        this.ovalBounds = new RectF(
                bounds.left - padding,
                bounds.top - padding,
                bounds.right + padding,
                bounds.bottom + padding
        );
        
        progress = 0;
        
        arcBounds = new RectF(
                ovalBounds.left - arcInset,
                ovalBounds.top - arcInset,
                ovalBounds.right + arcInset,
                ovalBounds.bottom + arcInset
        );
    }
    
    public void setProgress(float newProgress) {
        
        FaceSdkManager.getInstance().logger.logInfo("Progress: " + newProgress);
        
        final float oldProgress = progress;
        final float movement = newProgress - progress;
        
        // The animator runs integer steps from 1 to 60 over 100 ms with deceleration. The listener
        // gets the starting progress and the total change, and the progress field itself is not
        // set here.
        final ValueAnimator valueAnimator = ValueAnimator.ofInt(1, 60);
                
        valueAnimator.setDuration(100);
        valueAnimator.setInterpolator(new DecelerateInterpolator());
        valueAnimator.addUpdateListener(new SectorUpdateListener(this, oldProgress, movement, 0));
        valueAnimator.start();
        
    }
    
}
