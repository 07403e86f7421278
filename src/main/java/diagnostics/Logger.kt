package diagnostics

import android.util.Log

/** Logs the messaging screens' notable steps. */
class Logger(private val tag: String) {
    fun log(message: String) {
        Log.d(tag, message)
    }
}
