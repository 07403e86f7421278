package app.dispatch

import android.view.View
import com.ralnevio.facesdk.view.NotificationTextView

/** Shows a face screen's notification text once its fade-out ends (once kind 0 of DispatchRunnable). */
class NotificationRunnable(val target: Any?, val kind: Int, val arg: Any?) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                val view = target as NotificationTextView
                view.setText(arg as String)
                view.setVisibility(View.VISIBLE)
            }
        }
    }
}
