package app.dispatch

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

// Animator listener of the reader's screens; tag 3: when the RFID screen's status animation has
// run to its end, the next step (a Runnable) runs.
class TaggedAnimatorListener(val target: Any?, val tag: Int, val next: Runnable?) : AnimatorListenerAdapter() {
    private var cancelled = false

    override fun onAnimationCancel(animation: Animator) {
        cancelled = true
    }

    override fun onAnimationEnd(animation: Animator) {
        if (tag == 3 && !cancelled) {
            next?.run()
        }
    }
}
