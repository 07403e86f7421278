package focus

import android.view.View
import android.view.inputmethod.InputMethodManager

/** Kind 1: shows the keyboard for the focused view. */
class FocusRunnable(private val view: View, private val kind: Int) : Runnable {
    override fun run() {
        if (kind == 1) {
            view.context.getSystemService(InputMethodManager::class.java)?.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
        }
    }
}
