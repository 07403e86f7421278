package app.handlers

import android.app.Activity

/** What a screen does when its content asks to leave: kind 3 closes the activity. */
class ActivityHandler(@JvmField val kind: Int, private val activity: Activity) {
    fun close() {
        if (kind == 3) activity.finish()
    }
}
