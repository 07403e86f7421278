package viewutil

import android.graphics.drawable.GradientDrawable
import android.view.View

object JsonFieldReader {
    /** Runs action once the view is laid out (at once when it already is). */
    @JvmStatic
    fun runOnLayout(view: View, action: () -> Any?) {
        if (view.isLaidOut && !view.isLayoutRequested) action() else view.post { action() }
    }

    /** The outline drawn around a view while accessibility focus is on it. */
    @JvmStatic
    fun createFocusBackground(view: View, cornerRadius: Int, strokeColor: Int, strokeWidth: Int) = GradientDrawable().apply {
        this.cornerRadius = cornerRadius.toFloat()
        setStroke(strokeWidth, strokeColor)
    }
}
