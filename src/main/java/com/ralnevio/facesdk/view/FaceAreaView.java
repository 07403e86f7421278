/*
 * A face-capture overlay view stacks an overlay, an oval border ring, a highlighted sector, hint
 * and guide indicators, an ease-in/out layer and, optionally, a ring of sector views over the
 * camera area. Callers set ovalRect and faceRect, then drive the view through setStage,
 * setFaceHoldStill, setLightState, setNumSectors, setTargetSector, setCurrSector and setProgress.
 * The shared easing flag pairs startEaseIn with startEaseOut so that each runs only once per
 * cycle. Stage changes animate between the oval and face rectangles with 250 ms decelerating
 * animators, and the overridden invalidate redraws the drawing children together.
 */
package com.ralnevio.facesdk.view;

import app.dispatch.AnimatorListener;
import ui.DbServiceStarter;
import ui.EaseUpdateListener;
import ui.OverlayView;
import app.dispatch.ProgressRingView;
import ui.RectAnimatorListener;
import ui.RectUpdateListener;

import app.facesdk.FaceViewStyleIds;
import app.facesdk.FaceSdkManager;


import app.liveness.AnimatedIconView;
import app.liveness.AnimatedIndicator;
import app.liveness.PointPair;
import app.liveness.ProcessingStage;
import app.liveness.SectorProgressView;
import app.liveness.SectorProgressView2;
import app.liveness.StaticIndicator;


import com.ralnevio.facesdk.R;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.ArrayList;
import java.util.Iterator;

public final class FaceAreaView extends FrameLayout {
    public static final int defaultIndex = 0;
    public boolean backgroundOverlayTransparent;
    public boolean easing;
    public RectF faceRect;
    public final DbServiceStarter easeInOutView;
    public boolean holdingStill;
    public final AnimatedIndicator guideView;
    public boolean lightStateEnabled;
    public final StaticIndicator hintView;
    public RectF ovalRect;
    public final OverlayView overlayView;
    public float pendingEndValue;
    public float pendingStartValue;
    public final ProgressRingView faceBorderView;
    public final SectorProgressView highlightView;
    /**
     * Filled by setNumSectors; each entry's sector number comes from sectorNumbers by its index.
     */
    public final ArrayList<SectorProgressView2> sectorViews;
    public ProcessingStage stage;
    /**
     * -1 means no sector has been chosen yet, so the first valid setCurrSector call always passes
     * its duplicate check.
     */
    public int currentSector;
    public int holdStillBorderColor;
    public int moveBorderColor;
    public final int darkOverlayColor;
    public final int lightOverlayColor;
    public int viewWidth;
    public int viewHeight;
    public int sectorColor;
    /**
     * Maps a zero-based index 0..7 to a one-based sector number 1..8; setNumSectors,
     * setTargetSector and setCurrSector all index into it.
     */
    public final int[] sectorNumbers;

    public FaceAreaView(Context context, AttributeSet viewSet) {
        super(context, viewSet);
        this.sectorViews = new ArrayList<>();
        this.stage = ProcessingStage.eFL_ProcessingStage_Normal;
        this.currentSector = -1;
        this.sectorNumbers = new int[]{1, 2, 3, 4, 5, 6, 7, 8};
        // Reads the two overlay colours from the theme's FaceViewStyle; index 0 is the dark colour
        // and index 1 the light one, each with a hard-coded fallback, and the array is recycled
        // even if a read fails.
        TypedArray tmpArray =
                context.getTheme().obtainStyledAttributes(
                        R.style.FaceViewStyle,
                        FaceViewStyleIds.faceViewAttrs);
        try {
            this.darkOverlayColor = tmpArray.getColor(0,
                    Color.parseColor("#A6000000"));
            this.lightOverlayColor = tmpArray.getColor(1,
                    Color.parseColor("#F0FFFFFF"));
        } finally {
            tmpArray.recycle();
        }

        ConstraintLayout constraintLayout = new ConstraintLayout(this.getContext());
        ConstraintLayout.LayoutParams clayoutParams = new ConstraintLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        constraintLayout.setLayoutParams(clayoutParams);

        this.overlayView = new OverlayView(this.getContext());
        this.faceBorderView = new ProgressRingView(this.getContext());
        SectorProgressView tsectorProgressView = new SectorProgressView(this.getContext());
        tsectorProgressView.init();
        this.highlightView = tsectorProgressView;
        this.hintView = new StaticIndicator(this.getContext());
        this.guideView = new AnimatedIndicator(this.getContext());
        DbServiceStarter tdbServiceStarter = new DbServiceStarter(this.getContext());
        tdbServiceStarter.init();
        this.easeInOutView = tdbServiceStarter;
        // One params object is shared by all six children, so they all fill the parent and stack
        // exactly.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        this.overlayView.setLayoutParams(layoutParams);
        this.guideView.setLayoutParams(layoutParams);
        this.faceBorderView.setLayoutParams(layoutParams);
        this.highlightView.setLayoutParams(layoutParams);
        this.hintView.setLayoutParams(layoutParams);
        this.easeInOutView.setLayoutParams(layoutParams);
        // Add order sets draw order: easeInOutView is drawn first (bottom) and hintView last
        // (top).
        constraintLayout.addView(this.easeInOutView);
        constraintLayout.addView(this.guideView);
        constraintLayout.addView(this.overlayView);
        constraintLayout.addView(this.faceBorderView);
        constraintLayout.addView(this.highlightView);
        constraintLayout.addView(this.hintView);
        this.addView(constraintLayout);
    }


    /**
     * Centres a widthParam by heightParam frame in the view via dx and dy, then scales point sums
     * and differences into it; e.g. view width 1080, widthParam 720 gives dx 180, and with start.x
     * 100, end.x 300 and width_factor 1 it gives left 380 and right 580.
     */
    public static RectF pointsToViewRect(
            FaceAreaView faceOvalView, PointPair pointPair,
            float width_factor, float height_factor, int widthParam, int heightParam) {
        float dx = ((float) (faceOvalView.getWidth() - widthParam)) / 2;
        float dy = ((float) (faceOvalView.getHeight() - heightParam)) / 2;
        return new RectF(
                (((float) (pointPair.endPoint.x - pointPair.startPoint.x)) * width_factor) + dx,
                (((float) (pointPair.endPoint.y - pointPair.startPoint.y)) * height_factor) + dy,
                (((float) (pointPair.endPoint.x + pointPair.startPoint.x)) * width_factor) + dx,
                (((float) (pointPair.endPoint.y + pointPair.startPoint.y)) * height_factor) + dy);
    }

    /**
     * Does nothing if either rectangle is null; otherwise ticks 1..60 over 250 ms, passing the
     * start rectangle and its height gap to the final rectangle to the update listener, and the
     * action and add flag to the end listener.
     */
    public final void animateRect(RectF frameFaceRect, RectF mFinalFaceRect, boolean add, AnimatorListener action) {
        if (frameFaceRect == null || mFinalFaceRect == null) {
            return;
        }
        float _diff = mFinalFaceRect.height() - frameFaceRect.height();
        ValueAnimator mAnimator = ValueAnimator.ofInt(1, 60);
        mAnimator.setDuration(250);
        mAnimator.setInterpolator(new DecelerateInterpolator());
        mAnimator.addUpdateListener(new RectUpdateListener(this, frameFaceRect, _diff));
        mAnimator.addListener(new RectAnimatorListener(action, mFinalFaceRect, frameFaceRect, this, add));
        mAnimator.start();

    }


    public final void showCircleOn(AnimatedIconView view, float scale) {
        // Skipped while an ease-in is already active or before ovalRect is set.
        if (!this.easing && this.ovalRect != null) {

            this.startEaseIn();

            // Builds a square centred on the oval whose half-side is the oval height divided by
            // scale; e.g. height 400 and scale 2 give radius 200, a 400 by 400 square.
            float radius = this.ovalRect.height() / scale;
            RectF _circleRect = new RectF(
                    this.ovalRect.centerX() - radius,
                    this.ovalRect.centerY() - radius,
                    this.ovalRect.centerX() + radius,
                    this.ovalRect.centerY() + radius);


            view.setOvalRectF(_circleRect);
            view.setAnimating(true, _circleRect);
            view.setVisibility(VISIBLE);
            view.invalidate();
        }
    }


    public final void hideHintView() {
        StaticIndicator bottonview = this.hintView;
        bottonview.setAnimating(false, null);
        bottonview.setVisibility(GONE);

        // Has no effect unless an ease-in set easing, because startEaseOut returns when easing is
        // false.
        this.startEaseOut();
    }


    public final void hideGuideView() {
        AnimatedIndicator view = this.guideView;
        view.setAnimating(false, null);
        view.setVisibility(GONE);
        this.startEaseOut();
    }

    /**
     * Returns to the Normal stage: rectangles are cleared, the border is shown, sectors and
     * highlight are hidden, and the overridden invalidate redraws them.
     */
    public final void reset() {

        this.overlayView.overlay = null;
        this.faceBorderView.setOvalRectF(null);
        this.easeInOutView.setOvalRectF(null);
        this.faceBorderView.setVisibility(VISIBLE);
        for (SectorProgressView2 view : this.sectorViews) {
            view.setVisibility(INVISIBLE);
            view.setOvalRectF(null);
        }
        this.highlightView.setOvalRectF(null);
        this.highlightView.setVisibility(View.INVISIBLE);
        this.stage = ProcessingStage.eFL_ProcessingStage_Normal;
        this.invalidate();
    }


    public final void startEaseIn() {
        // The easing flag keeps repeated calls from restarting the animation; only startEaseOut
        // clears it.
        if (this.easing) {
            return;
        }
        this.easing = true;
        this.easeInOutView.setOvalRectF(getOvalRectF());
        DbServiceStarter view = this.easeInOutView;
        ValueAnimator animation = view.easeInAnimator;
        // Both animators are cancelled and cleared first so an ease-in and an ease-out never run
        // together on the shared view.
        if (animation != null) {
            animation.cancel();
            view.easeInAnimator = null;
        }
        ValueAnimator animation2 = view.easeOutAnimator;
        if (animation2 != null) {
            animation2.cancel();
            view.easeOutAnimator = null;
        }
        // Ease-in ticks 1..30 over 250 ms with mode 1, while ease-out uses the same range over 100
        // ms with mode 0.
        view.easeInAnimator = ValueAnimator.ofInt(1, 30);
        view.easeInAnimator.setDuration(250);
        view.easeInAnimator.setInterpolator(new DecelerateInterpolator());
        view.easeInAnimator.addUpdateListener(new EaseUpdateListener(view, 1));
        view.easeInAnimator.start();
    }

    public int getOverlayColor() {
        return this.overlayView.paint.getColor();
    }


    public final void startEaseOut() {
        if (!this.easing) {
            return;
        }
        this.easing = false;
        DbServiceStarter view = this.easeInOutView;
        ValueAnimator animation = view.easeInAnimator;
        if (animation != null) {
            animation.cancel();
            view.easeInAnimator = null;
        }
        ValueAnimator animation2 = view.easeOutAnimator;
        if (animation2 != null) {
            animation2.cancel();
            view.easeOutAnimator = null;
        }
        view.easeOutAnimator = ValueAnimator.ofInt(1, 30);
        view.easeOutAnimator.setDuration(100);
        view.easeOutAnimator.setInterpolator(new DecelerateInterpolator());
        view.easeOutAnimator.addUpdateListener(new EaseUpdateListener(view, 0));
        view.easeOutAnimator.start();
    }


    public void setFaceHoldStill(boolean holdStill) {
        // Ignored in the Near stage, so border colour and thickness stay unchanged there.
        if (this.stage == ProcessingStage.eFL_ProcessingStage_Near)
            return;
        this.holdingStill = holdStill;
        this.faceBorderView.setBorderColor(holdStill ? this.holdStillBorderColor : this.moveBorderColor);
        ProgressRingView _view = this.faceBorderView;
        RectF _rect = this.ovalRect;
        float _width = getResources().getDimension(holdStill ? R.dimen.liveness_interactive_ring_thickness : R.dimen.liveness_normal_ring_thickness);
        // The ring bounds grow by half the stroke width on every side; e.g. a thickness of 8 gives
        // an inset of 4, so an oval left of 100 becomes 96. With no oval the old bounds stay but
        // the stroke width still changes.
        if (_rect != null) {
            float inset = _width / 2;
            _view.ovalBounds = new RectF(_rect.left - inset, _rect.top - inset,
                    _rect.right + inset, _rect.bottom + inset);
        }
        _view.paint.setStrokeWidth(_width);
        this.faceBorderView.invalidate();
    }


    public void setLightState(boolean isLight) {
        // With lightStateEnabled the fixed colours are used and the theme colours are ignored;
        // otherwise the theme-derived light or dark colour is chosen.
        int mask = this.lightStateEnabled ? Color.parseColor(isLight ? "#F0FFFFFF" : "#A6000000") :
                isLight ? this.lightOverlayColor : this.darkOverlayColor;
        OverlayView _view = this.overlayView;
        boolean _alpha = this.backgroundOverlayTransparent;
        _view.paint.setColor(mask);
        // Unless the overlay is meant to be transparent, alpha is forced to 255, overriding the
        // alpha of the chosen colour.
        if (!_alpha) {
            _view.paint.setAlpha(255);
        }
        _view.invalidate();
    }


    /**
     * Replaces any earlier tagged sector layout with a new one; value is expected between 0 and 8
     * because each sector reads its number from the eight-entry sectorNumbers. New sectors start
     * fully transparent with state 1 and the current sectorColor.
     */
    public void setNumSectors(int value) {
        ConstraintLayout view = this.findViewWithTag("SectorsConstraintLayout");
        this.removeView(view);
        ConstraintLayout constraintLayout = new ConstraintLayout(this.getContext());
        constraintLayout.setTag("SectorsConstraintLayout");
        ConstraintLayout.LayoutParams clayoutParams = new ConstraintLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        constraintLayout.setLayoutParams(clayoutParams);

        for (int i = 0; i < value; i++) {
            FrameLayout.LayoutParams _frameLayoutParams = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            SectorProgressView2 sectorProgressView2 = new SectorProgressView2(this.getContext());
            sectorProgressView2.state = 1;
            int vnum = value;

            sectorProgressView2.setNumSectors(vnum);
            sectorProgressView2.setSectorNumber(this.sectorNumbers[i]);
            sectorProgressView2.setLayoutParams(_frameLayoutParams);
            sectorProgressView2.setColor(this.sectorColor);

            constraintLayout.addView(sectorProgressView2);
            sectorProgressView2.setAlpha(0.0f);
            this.sectorViews.add(sectorProgressView2);
        }
        this.addView(constraintLayout);
        this.invalidate();
    }


    /**
     * The stage is stored before branching, so in the non-Normal branch a Near value makes
     * setFaceHoldStill return at once.
     */
    public void setStage(ProcessingStage value) {
        ProcessingStage outter_stage = value;
        this.stage = outter_stage;
        // Normal restores the oval border, hides every sector and the highlight, and animates from
        // the current oval height when an oval exists.
        if (outter_stage == ProcessingStage.eFL_ProcessingStage_Normal) {
            this.faceBorderView.setOvalRectF(this.ovalRect);
            this.faceBorderView.setVisibility(VISIBLE);
            Iterator iterator = this.sectorViews.iterator();

            while (iterator.hasNext()) {
                SectorProgressView2 _view = (SectorProgressView2) iterator.next();
                _view.setVisibility(INVISIBLE);
                _view.setOvalRectF(null);
            }

            this.highlightView.setOvalRectF(null);
            this.highlightView.setVisibility(View.INVISIBLE);
            RectF rect = this.ovalRect;
            if (rect != null) {
                float _height = rect.height();
                ValueAnimator _animator = ValueAnimator.ofInt(1, 60);
                _animator.setDuration(250);
                _animator.setInterpolator(new DecelerateInterpolator());
                _animator.addUpdateListener(new RectUpdateListener(this, _height, rect));
                _animator.start();
            }

            this.invalidate();
        } else {
            this.setFaceHoldStill(false);
            // An active border animation is stopped before the border is hidden, then the
            // highlight appears and the oval animates towards faceRect; animateRect does nothing
            // if either rectangle is null.
            ProgressRingView borderView = this.faceBorderView;
            if (borderView.animating) {
                borderView.animating = false;
                FaceSdkManager.getInstance().logger.logInfo("stopEaseInOutAnimation");
                borderView.clearAnimation();
            }
            this.faceBorderView.setOvalRectF(null);
            this.faceBorderView.setVisibility(View.INVISIBLE);
            this.highlightView.setVisibility(VISIBLE);
            animateRect(this.ovalRect, this.faceRect, true, new AnimatorListener(0, this));
        }
    }

    /**
     * Points the highlight at sectorNumbers[value], then resets every sector to the resource
     * colour, alpha 0, progress 0 and state 1.
     */
    public void setTargetSector(int value) {

        int i = value;
        this.highlightView.setSectorNumber(this.sectorNumbers[i]);
        this.highlightView.invalidate();
        Iterator iterator = this.sectorViews.iterator();

        while (iterator.hasNext()) {
            SectorProgressView2 view = (SectorProgressView2) iterator.next();
            FaceSdkManager.getInstance().logger.logInfo("Reset sector view");
            view.paint.setColor(view.getResources().getColor(2131034257));
            view.setAlpha(0.0f);
            view.setProgress(0.0f);
            view.state = 1;
            view.invalidate();
        }

    }

    public RectF getOvalRectF() {
        return this.ovalRect;
    }

    /**
     * Also redraws the overlay, border, highlight and every sector, so one call refreshes all of
     * them; the hint, guide and ease layers are not included.
     */
    @Override
    public final void invalidate() {
        super.invalidate();
        this.overlayView.invalidate();
        this.faceBorderView.invalidate();
        this.highlightView.invalidate();
        Iterator iterator = this.sectorViews.iterator();

        while (iterator.hasNext()) {
            SectorProgressView2 view = (SectorProgressView2) iterator.next();
            view.invalidate();
        }

    }

    public void setRotation(int value) {
    }

    /**
     * Only stored here; it takes effect at the next setLightState call.
     */
    public void setBackgroundOverlayTransparent(boolean value) {
        this.backgroundOverlayTransparent = value;
    }

    public void setCurrSector(int currSector) {

        // Only indices 0..7 of sectorNumbers are accepted, and repeating the current sector is
        // ignored.
        if (currSector < 0 || currSector > 7) {
            return;
        }

        if (this.currentSector == currSector) {
            return;
        }

        this.currentSector = currSector;
        Iterator iterator = this.sectorViews.iterator();

        while (iterator.hasNext()) {
            SectorProgressView2 view = (SectorProgressView2) iterator.next();
            // The matching sector gets state 0 and the others state 1; e.g. currSector 2 maps to
            // number 3. isTarget is true for all views when that number is also the highlighted
            // one.
            int _sectorNumber = this.sectorNumbers[currSector];
            boolean isTarget = _sectorNumber == this.highlightView.getSectorNumber();
            if (view.getSectorNumber() == _sectorNumber) {
                view.setState(0, isTarget);
            } else {
                view.setState(1, isTarget);
            }

            view.invalidate();
        }

    }

    /**
     * The same progress value goes to the border ring and to every sector view.
     */
    public void setProgress(float value) {
        this.faceBorderView.setProgress(value);
        Iterator iterator = this.sectorViews.iterator();

        while (iterator.hasNext()) {
            SectorProgressView2 view = (SectorProgressView2) iterator.next();
            view.setProgress(value);
        }

    }

}
