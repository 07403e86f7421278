package viewutil

import android.graphics.drawable.GradientDrawable
import android.view.View

object JsonFieldReader {
    /** The outline drawn around a view while accessibility focus is on it. */
    @JvmStatic
    fun createFocusBackground(view: View, cornerRadius: Int, strokeColor: Int, strokeWidth: Int) = GradientDrawable().apply {
        this.cornerRadius = cornerRadius.toFloat()
        setStroke(strokeWidth, strokeColor)
    }
}
