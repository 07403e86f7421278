package app.dispatch

import android.view.View
import com.ralnevio.facesdk.view.animation.AnimationSurfaceView

/**
 * The face views' actions (once kinds 0 and 1 of ActionRunner): 0 starts the progress ring's
 * ease in/out, 1 hides the animation surface.
 */
class ViewActionRunner(val kind: Int, val target: Any?) : Runnable {

    override fun run() {
        when (this.kind) {
            0 -> {
                (target as ProgressRingView).startEaseInOut()
            }

            1 -> {
                val surfaceView = target as AnimationSurfaceView
                // The view is paused before being hidden. 8 is View.GONE.
                surfaceView.onPause()
                surfaceView.visibility = View.GONE
                surfaceView.paused = false
            }
        }
    }
}
