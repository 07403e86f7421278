/*
 * Builds and drives the document capture screen. onCreate reads orientation, size and margins from
 * the fragment arguments. onCreateView picks one of three layouts by orientation, rotates and
 * sizes the root, looks up its views, and wires the buttons and the rectangle view's touch
 * handler. onAttach takes the host activity as the callback, and onViewCreated posts a layout
 * task, marks the fragment attached and asks that activity to start the camera preview. The
 * remaining public methods update the screen from outside; most first check isReady, which needs
 * the attached flag and Fragment.isAdded, and do nothing when it fails.
 */
package com.ralnevio.documentreader.api;

import app.bridge3.Angles;

import android.animation.AnimatorSet;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import app.docreader.model.CaptureConfig;
import hologram.HologramAnimator;

import com.ralnevio.documentreader.api.internal.utils.DrawRectangleView;
import com.ralnevio.documentreader.api.internal.utils.HologramRectView;
import com.ralnevio.documentreader.api.internal.utils.PreviewMaskView;

public class DocumentCaptureFragment extends androidx.fragment.app.Fragment {
    public static final Object lock = new Object();
    public View rootView;
    public TextView statusTextView;
    public CaptureCallback listener;
    public ConstraintLayout previewContainer;
    public ImageButton captureButton;
    public ImageButton previewButton;
    public ImageButton closeButton;
    public ImageButton backButton;
    public ImageButton galleryButton;
    public ImageButton helpButton;
    public ImageView flashImageView;
    public HologramRectView hologramView;
    public HologramAnimator hologramAnimation;
    public ImageView previewImageView;
    public TextView hintTextView;
    public TextView labelTextView;
    public TextView titleTextView;
    /**
     * Read from the "Orientation" argument; 2 and 1 each select their own layout, while 0 and any
     * other value share a third.
     */
    public int orientation;
    /**
     * Width and height come from the arguments and are applied swapped to the root's layout params
     * when orientation is non-zero.
     */
    public int width;
    public int height;
    public int bottomMargin;
    public int topMargin;
    /**
     * frameLeft and frameTop are the origin that drawRect offsets the rectangle from.
     */
    public int frameLeft;
    public int frameTop;
    public int frameWidth;
    public int frameHeight;
    public int mode;
    public int leftOffset;
    public int rightOffset;
    public boolean isLandscape;
    public int previewWidth;
    public int previewHeight;
    public ProgressBar progressBar;
    public ConstraintLayout overlayContainer;
    public ConstraintLayout captureContainer;
    public ConstraintLayout cornerContainer;
    public ConstraintLayout instructionContainer;
    public PreviewMaskView maskView;
    public DrawRectangleView drawRectangleView;
    public ImageView cornerImageView;
    public ImageView iconImageView;
    public ImageView rightImageView;
    public ImageView leftImageView;
    public int offset;
    public int imageWidth;
    public int imageHeight;
    public double rectWidthRatio;
    public double rectHeightRatio;
    /**
     * showHint treats a scaleX of -1.0 in orientation 0 as needing an extra layout task before
     * placing the hint.
     */
    public double scaleX;
    public double scaleY;
    public float dimensionPx;
    /**
     * When true and a guideline was found, showHint places the hint through the guideline instead
     * of the capture container.
     */
    public boolean useGuideline;
    public Guideline guideline;
    /**
     * Set in onViewCreated; together with isAdded it forms isReady.
     */
    public boolean isAttached;
    public CaptureConfig animationDelegate;
    public int bottomOffset;
    /**
     * One instance handles all six buttons wired in onCreateView.
     */
    public final ControlClickListener clickListener;
    public final LayoutChangeListener touchListener;
    public boolean isPaused = false;
    public float cornerRadius = 10.0f;
    public Paint.Cap strokeCap;
    public final ControlClickListener secondClickListener;
    /** The scenario the screen captures for, and the frame's stroke; set by the activity. */
    public CaptureConfig scenario;
    public boolean captureOverlayEnabled;
    public boolean previewMirrored;
    public float frameStrokeWidth;
    /** True while the page-flip animation runs; guarded by lock. */
    public boolean animationRunning;
    public View headerHighlight;
    /** The white overlay a still picture flashes. */
    public View flashView;
    public int highlightColor;
    public ImageView backgroundImage;

    public DocumentCaptureFragment() {
        // mode starts at 1 for every new fragment.
        mode = 1;
        clickListener = new ControlClickListener(this, 0);
        touchListener = new LayoutChangeListener(this);
        secondClickListener = new ControlClickListener(this, 1);
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        // With the listener cleared, onViewCreated skips starting the preview until onAttach
        // assigns it again.
        listener = null;
    }

    @Override
    public final void onPause() {
        super.onPause();
        cancelHologramAnimation();
    }

    @Override
    public final void onResume() {
        super.onResume();
        drawRectangleView.invalidate();
    }

    @Override
    public final View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        final int orientation = this.orientation;
        int n;
        // Orientation 2 and 1 get their own layouts; every other value uses the third.
        if (orientation == 2) {
            n = 2131427496;
        } else if (orientation == 1) {
            n = 2131427495;
        } else {
            n = 2131427494;
        }
        final View inflate = inflater.inflate(n, container, false);
        // The root turns by the negative of the angle Angles gives for this orientation. With
        // orientation 0 it is only rotated here and keeps the layout params the inflater gave it.
        inflate.setRotation(-Angles.orientationToDegrees(this.orientation));
        if (this.orientation != 0) {
            // The params take height as the width and width as the height. The top and bottom
            // margins go in as left and right margins, and rule 13 is
            // RelativeLayout.CENTER_IN_PARENT.
            final RelativeLayout.LayoutParams relativeLayout$LayoutParams = new RelativeLayout.LayoutParams(this.height, this.width);
            final int n2 = this.height - this.width;
            final int lastMargin = Math.abs(n2);
            relativeLayout$LayoutParams.setMargins(this.topMargin, 0, this.bottomMargin, 0);
            relativeLayout$LayoutParams.addRule(13);
            inflate.setLayoutParams(relativeLayout$LayoutParams);
        }
        // Views are looked up on the inflated root. findViewById returns null for an id missing
        // from the chosen layout, and the setOnClickListener calls below would then throw.
        this.overlayContainer = inflate.findViewById(2131231405);
        this.cornerContainer = inflate.findViewById(2131231407);
        this.instructionContainer = inflate.findViewById(2131231406);
        this.progressBar = inflate.findViewById(2131231074);
        this.hintTextView = inflate.findViewById(2131231083);
        this.labelTextView = inflate.findViewById(2131230908);
        this.titleTextView = inflate.findViewById(2131230915);
        this.leftImageView = inflate.findViewById(2131230987);
        this.rightImageView = inflate.findViewById(2131230986);
        this.cornerImageView = inflate.findViewById(2131230820);
        this.iconImageView = inflate.findViewById(2131230910);
        this.previewImageView = inflate.findViewById(2131231016);
        this.hologramView = inflate.findViewById(2131231181);
        this.previewButton = inflate.findViewById(2131231065);
        this.backButton = inflate.findViewById(2131230968);
        this.galleryButton = inflate.findViewById(2131230867);
        this.closeButton = inflate.findViewById(2131230877);
        this.helpButton = inflate.findViewById(2131231337);
        this.captureButton = inflate.findViewById(2131231293);
        final ConstraintLayout previewContainer = inflate.findViewById(2131230826);
        this.drawRectangleView = inflate.findViewById(2131231179);
        this.captureContainer = inflate.findViewById(2131231180);
        this.previewContainer = inflate.findViewById(2131231205);
        this.maskView = inflate.findViewById(2131231206);
        this.flashImageView = inflate.findViewById(2131230837);
        this.rootView = inflate.findViewById(2131231217);
        this.statusTextView = inflate.findViewById(2131231116);
        this.guideline = inflate.findViewById(2131231411);
        this.headerHighlight = inflate.findViewById(R.id.docreader_capture_header_highlight);
        this.flashView = inflate.findViewById(R.id.docreader_capture_flash_overlay);
        this.backgroundImage = inflate.findViewById(R.id.docreader_capture_background);
        this.captureButton.setOnClickListener(this.clickListener);
        this.previewButton.setOnClickListener(this.clickListener);
        this.backButton.setOnClickListener(this.clickListener);
        this.galleryButton.setOnClickListener(this.clickListener);
        this.closeButton.setOnClickListener(this.clickListener);
        this.helpButton.setOnClickListener(this.clickListener);
        // Color 0 is fully transparent, so the rectangle view draws nothing until drawRect gives
        // it a color.
        this.drawRectangleView.setDrawingColor(0);
        this.drawRectangleView.setOnTouchListener(new GestureTouchListener(this));
        return inflate;
    }

    @Override
    public final void onViewCreated(final View view, final Bundle savedInstanceState) {
        // Posting queues the task on the view's message queue, so it runs after onViewCreated
        // returns rather than inside it.
        final FragmentLayoutTask runnable = new FragmentLayoutTask(this, 0);
        view.post((Runnable)runnable);
        // The flag is set before the preview starts, so updates triggered by that call already
        // pass isReady.
        this.isAttached = true;
        if (this.listener != null) {
            ((CaptureActivity3)this.listener).startCameraPreview();
        }
    }

    @Override
    public final void onAttach(Context activity) {
        super.onAttach(activity);
        // Whatever getActivity() returns must implement CaptureCallback or the cast throws.
        listener = (CaptureCallback) this.getActivity();

        // The same dimension resource is read again in drawRect through the rectangle view's
        // resources.
        this.dimensionPx = this.getResources().getDimension(2131100460);
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments every field stays 0, so orientation 0 selects the shared layout and
        // onCreateView sets no layout params.
        if (this.getArguments() != null) {
            BaseBundle arguments;
            this.orientation = (arguments = this.getArguments()).getInt("Orientation", 0);
            this.width = arguments.getInt("Width", 0);
            this.height = arguments.getInt("Height", 0);
            this.bottomMargin = arguments.getInt("Bottom", 0);
            // "Left" and "Right" are read but not kept
            arguments.getInt("Left", 0);
            arguments.getInt("Right", 0);
            this.topMargin = arguments.getInt("Top", 0);
        }
    }

    /**
     * Draws the rectangle in the given color. n serves as both width and height, and b decides
     * whether a delayed invalidate is scheduled after fadeAfter. It returns early only when the
     * view is missing, not when the fragment is not ready.
     */
    public final void drawRect(final int color, final int n, final boolean b) {
        if (this.drawRectangleView == null) {
            return;
        }
        this.drawRectangleView.setFadeAfter(1000);
        this.drawRectangleView.setStrokeWidth(4);
        this.drawRectangleView.setDrawingColor(color);
        final DrawRectangleView drawRectangleView = this.drawRectangleView;
        final int frameLeft = this.frameLeft;
        final int frameTop = this.frameTop;
        final float dimension = drawRectangleView.getResources().getDimension(2131100460);
        final int strokeWidth = drawRectangleView.strokeWidth;
        // The frame is inset by half the stroke plus the dimension. With frameLeft 100, frameTop
        // 50, stroke 4, dimension 8 and n 400, this gives left 110 and top 60. Width is
        // 400-4-16=380 and height is 400-2-16=382.
        drawRectangleView.frameLeft = (int)(frameLeft + strokeWidth / 2 + dimension);
        drawRectangleView.frameTop = (int)(frameTop + strokeWidth / 2 + dimension);
        drawRectangleView.frameWidth = (int)(n - strokeWidth - 2.0f * dimension);
        drawRectangleView.frameHeight = (int)(n - strokeWidth / 2 - 2.0f * dimension);
        // The clip grows by half the stroke on each side, so the example gives the rect (108, 58,
        // 492, 444).
        drawRectangleView.clippingRect = new Rect(drawRectangleView.frameLeft - drawRectangleView.strokeWidth / 2, drawRectangleView.frameTop - drawRectangleView.strokeWidth / 2, drawRectangleView.frameLeft + drawRectangleView.frameWidth + drawRectangleView.strokeWidth / 2, drawRectangleView.frameTop + drawRectangleView.frameHeight + drawRectangleView.strokeWidth / 2);
        drawRectangleView.clippingRectF = new RectF(drawRectangleView.clippingRect);
        // Removing the pending task first leaves at most one delayed invalidate queued. A call
        // with b false cancels any earlier one.
        drawRectangleView.handler.removeCallbacks(drawRectangleView.invalidateTask);
        if (b) {
            drawRectangleView.handler.postDelayed(drawRectangleView.invalidateTask, (long)drawRectangleView.fadeAfter);
        }
        drawRectangleView.invalidate();
    }

    /**
     * Hides nothing and returns when the fragment is not ready. Otherwise it posts a layout task
     * that applies hintText and hintBgColor: variant 0 on the guideline when one is in use, else
     * variant 1 on the capture container.
     */
    public final void showHint(final int hintBgColor, final String hintText) {
        if (!this.isReady()) {
            return;
        }
        if (this.useGuideline) {
            final Guideline guideline = this.guideline;
            if (guideline != null) {
                final int orientation = this.orientation;
                if (orientation == 0) {
                    if (this.scaleX == -1.0) {
                        this.hintTextView.post((Runnable)new FragmentLayoutTask(this, 1));
                    }
                }
                else if (orientation == 2) {
                    // Orientation 2 pins the guideline to its start and any other non-zero
                    // orientation pins it to its end, each at offset 0.
                    this.guideline.setGuidelineBegin(0);
                }
                else {
                    this.guideline.setGuidelineEnd(0);
                }
                this.guideline.post((Runnable)new PreviewLayoutTask(this, hintText, hintBgColor, 0));
                // Returning here keeps the capture-container task from also being posted.
                return;
            }
        }
        this.captureContainer.post((Runnable)new PreviewLayoutTask(this, hintText, hintBgColor, 1));
    }


    /**
     * Returns the capture frame's bounds in the preview container's coordinates, or null if the
     * fragment is not ready or either view is missing. offsetDescendantRectToMyCoords throws
     * IllegalArgumentException if captureContainer is not inside previewContainer.
     */
    public final Rect getCaptureRect() {
        if (!this.isReady()) {
            return null;
        }
        final ConstraintLayout captureContainer = this.captureContainer;
        if (captureContainer != null && this.previewContainer != null) {
            final Rect rect = new Rect();
            captureContainer.getDrawingRect(rect);
            this.previewContainer.offsetDescendantRectToMyCoords((View)this.captureContainer, rect);
            return rect;
        }
        return null;
    }

    /**
     * Takes the smaller of the image-to-view ratios, raises it to at least 1, then multiplies by
     * 0.8. For example, a 2000x1000 image in a 500x500 view gives min(4, 2)=2 and then 1.6, while
     * a 300x300 image gives min(0.6, 0.6)=0.6, raised to 1 and then 0.8. A zero measured size
     * makes float division yield infinity rather than throw.
     */
    public final float computeScale(final ImageView imageView) {
        return Math.max(Math.min((float)this.imageWidth / imageView.getMeasuredWidth(), (float)this.imageHeight / imageView.getMeasuredHeight()), 1.0f) * 0.8f;
    }

    /**
     * Both parts are needed: isAttached covers the view having been created, and isAdded covers
     * the fragment still being in its activity.
     */
    public final boolean isReady() {
        return this.isAttached && this.isAdded();
    }

    /**
     * Turning the torch on also shows the flash icon. Turning it off only swaps the image and
     * leaves visibility as it was.
     */
    public final void setTorchIcon(final boolean b) {
        if (!this.isReady()) {
            return;
        }
        if (b) {
            this.setFlashVisible(true);
        }
        ImageView flashImageView;
        int imageResource;
        if (b) {
            flashImageView = this.flashImageView;
            imageResource = 2131165491;
        }
        else {
            flashImageView = this.flashImageView;
            imageResource = 2131165492;
        }
        flashImageView.setImageResource(imageResource);
    }

    public final void setFlashVisible(final boolean b) {
        if (!this.isReady()) {
            return;
        }
        int visibility;
        if (b) {
            visibility = View.VISIBLE;
        }
        else {
            // INVISIBLE keeps the icon's space in the layout, unlike GONE.
            visibility = View.INVISIBLE;
        }
        this.flashImageView.setVisibility(visibility);
    }

    public final void setGalleryEnabled(final boolean enabled) {
        if (!this.isReady()) {
            return;
        }
        this.galleryButton.setEnabled(enabled);
        int imageAlpha;
        if (enabled) {
            imageAlpha = 255;
        }
        else {
            // An alpha of 180 out of 255 dims the disabled button; the same value is used for the
            // preview, help and other buttons.
            imageAlpha = 180;
        }
        this.galleryButton.setImageAlpha(imageAlpha);
    }

    public final void setPreviewImage(final Drawable imageDrawable) {
        if (!this.isReady()) {
            return;
        }
        this.previewButton.setImageDrawable(imageDrawable);
    }

    public final void setPreviewEnabled(final boolean enabled) {
        if (!this.isReady()) {
            return;
        }
        this.previewButton.setEnabled(enabled);
        int imageAlpha;
        if (enabled) {
            imageAlpha = 255;
        }
        else {
            imageAlpha = 180;
        }
        this.previewButton.setImageAlpha(imageAlpha);
    }

    /**
     * b selects the hint (true) or the label (false). PorterDuff SRC replaces the background's
     * pixels with color n, so the old background pattern is lost while the filter is set.
     */
    public final void setLabelBackgroundColor(final int n, final boolean b) {
        if (!this.isReady()) {
            return;
        }
        TextView textView;
        if (b) {
            textView = this.hintTextView;
        }
        else {
            textView = this.labelTextView;
        }
        textView.getBackground().setColorFilter(n, PorterDuff.Mode.SRC);
    }

    /**
     * b true applies any visibility to the hint. For the label, VISIBLE (0) is skipped while its
     * text is empty, so an empty label stays hidden, but other values always apply.
     */
    public final void setLabelVisibility(final int visibility, final boolean b) {
        if (!this.isReady()) {
            return;
        }
        if (b) {
            this.hintTextView.setVisibility(visibility);
        }
        else if (visibility != 0 || !this.labelTextView.getText().toString().isEmpty()) {
            this.labelTextView.setVisibility(visibility);
        }
    }

    public final void disableHelpButton() {
        if (!this.isReady()) {
            return;
        }
        this.helpButton.setEnabled(false);
        this.helpButton.setImageAlpha(180);
    }

    /**
     * The target image is hidden only while its animator set runs, but the rect view is hidden and
     * the rotations are reset in every case. Clearing the reference makes later calls return at
     * once until a new animation is assigned.
     */
    public final void cancelHologramAnimation() {
        if (this.hologramAnimation == null) {
            return;
        }
        final AnimatorSet animatorSet = (AnimatorSet)this.hologramAnimation.animatorSet;
        final ImageView imageView = (ImageView)this.hologramAnimation.target;
        if (animatorSet != null && animatorSet.isRunning()) {
            imageView.setVisibility(View.INVISIBLE);
            ((AnimatorSet)this.hologramAnimation.animatorSet).cancel();
        }
        final HologramRectView hologramRectView = this.hologramAnimation.rectView;
        if (hologramRectView != null) {
            hologramRectView.setVisibility(View.INVISIBLE);
        }
        imageView.setRotationY(0.0f);
        imageView.setRotationX(0.0f);
        this.hologramAnimation = null;
    }

    public final void setProgressVisible(final boolean b) {
        if (!this.isReady()) {
            return;
        }
        if (b) {
            this.progressBar.setVisibility(View.VISIBLE);
        }
        else {
            // GONE releases the bar's space in the layout, while showing it restores that space.
            this.progressBar.setVisibility(View.GONE);
        }
    }

    /** Shows or hides the capture frame. */
    public final void setFrameVisible(final boolean visible) {
        if (!this.isReady()) {
            return;
        }
        // INVISIBLE hides the frame but keeps its bounds, so getCaptureRect still measures the
        // same area.
        this.captureContainer.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    /** Enables or dims the torch, camera switch and frame buttons together. */
    public final void setButtonsEnabled(final boolean enabled) {
        if (!this.isReady()) {
            return;
        }
        // The loop covers the preview, help and close buttons, using the same 255/180 alpha as the
        // single-button setters.
        for (ImageButton button : new ImageButton[] {this.previewButton, this.helpButton, this.closeButton}) {
            button.setEnabled(enabled);
            button.setImageAlpha(enabled ? 255 : 180);
        }
    }

    /** Clears the rectangle drawRect drew around a found document. */
    public final void hideFrame() {
        if (this.drawRectangleView == null) {
            return;
        }
        // Unlike drawRect, this skips the fade timer and does not cancel a pending delayed
        // invalidate; it redraws once with the transparent color.
        this.drawRectangleView.setDrawingColor(0);
        this.drawRectangleView.invalidate();
    }
}
