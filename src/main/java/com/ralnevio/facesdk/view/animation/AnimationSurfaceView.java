/*
 * An OpenGL ES 2 surface hands drawing to an AnimationRenderer and offers two ways to end it:
 * stop, which halts the renderer, pauses the GL thread and hides the view at once, and fadeOut,
 * which stops the renderer and then runs a 200 ms fade animator held by the renderer. sectorAngle
 * is derived from the sector count.
 */
package com.ralnevio.facesdk.view.animation;

import app.dispatch.ViewActionRunner;
import app.dispatch.AnimatorListener;

import render.AnimationRenderer;
import app.animation.AnimationUpdateListener;

import android.animation.ValueAnimator;
import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.view.View;

public class AnimationSurfaceView extends GLSurfaceView {
    public static final int defaultValue = 0;
    public final AnimationRenderer renderer;

    /**
     * 45 degrees matches eight sectors; setNumSectors recomputes it.
     */
    public float sectorAngle = 45f;
    public boolean paused = false;

    public AnimationSurfaceView(Context context, AttributeSet attr) {
        super(context, attr);
        this.renderer = new AnimationRenderer(context);
        // GLSurfaceView requires the client version and config chooser to be set before
        // setRenderer; the config asks for 8 bits per RGBA channel, a 16-bit depth buffer and no
        // stencil.
        this.setEGLContextClientVersion(2);
        this.setEGLConfigChooser(8, 8, 8, 8, 16, 0);
        this.getHolder().setFormat(1);
        this.setRenderer(this.renderer);
    }

    public final void stop() {
        this.renderer.stop();
        // onPause pauses the GL rendering thread, so the surface stops drawing until onResume is
        // called.
        this.onPause();
        this.setVisibility(View.GONE);
    }

    /**
     * Stops the renderer, then fades from 1 to 0 over 200 ms and runs a ViewActionRunner when the
     * fade ends.
     */
    public final void fadeOut() {
        AnimationRenderer _renderer = this.renderer;
        _renderer.stop();
        ViewActionRunner mAction = new ViewActionRunner(1, this);
        ValueAnimator _animator = ValueAnimator.ofFloat(1.0f, 0.0f);
        // The animator is stored on the renderer, so the renderer holds the running fade.
        _renderer.fadeAnimator = _animator;
        _renderer.fadeAnimator.setDuration(200);
        _renderer.fadeAnimator.addUpdateListener(new AnimationUpdateListener(_renderer, 1));
        _renderer.fadeAnimator.addListener(new AnimatorListener(1, mAction));
        _renderer.fadeAnimator.start();
    }

    public void setNumSectors(int value) {
        // Integer division drops the fraction: 8 sectors give 45 and 7 give 51; zero throws
        // ArithmeticException.
        this.sectorAngle = 360 / value;
    }


}
