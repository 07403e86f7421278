/*
 * Renders a fully transparent layer: the clear colour is set to transparent black when the surface
 * is created and again before each frame's colour-buffer clear, and the viewport follows the
 * surface size. stop() only clears the running flag.
 */
package render;

import android.animation.ValueAnimator;
import android.content.Context;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/** Draws the liveness screen's guide animation layer: a clear surface faded by alpha until stopped. */
public final class AnimationRenderer implements GLSurfaceView.Renderer {
    public final Context context;
    public ValueAnimator fadeAnimator;
    public float alpha = 1.0f;
    public boolean running = true;

    public AnimationRenderer(Context context) {
        this.context = context;
    }

    public void stop() {
        this.running = false;
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        GLES20.glClearColor(0f, 0f, 0f, 0f);
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        GLES20.glViewport(0, 0, width, height);
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        GLES20.glClearColor(0f, 0f, 0f, 0f);
        // Only the colour buffer is cleared and nothing is drawn after it, so each frame shows
        // transparency alone.
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
    }
}
