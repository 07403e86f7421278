/*
 * Sends verbose and error lines to Android's log under the tag RootCheck.
 */
package logging

import android.util.Log

object Logger {
    fun verbose(message: String) = Log.v("RootCheck", message)
    fun error(message: String) = Log.e("RootCheck", message)
}
