/*
 * Deletes the named Firebase app and reports the outcome to a completion callback. The constructor
 * stores the name and callback under kind 1, and run casts them back to call onSuccess or
 * onFailure.
 */
package app.dispatch

import app.firebase.FirebaseAppInstance
import callbacks.CompletionCallback

/** Deletes the Firebase app of the given name and tells the callback (once kind 1 of DispatchRunnable). */
class AppDeleteRunnable : Runnable {
    val kind: Int
    val target: Any?
    val arg: Any?

    constructor(name: String, task: CompletionCallback) {
        kind = 1
        target = task
        arg = name
    }

    override fun run() {
        when (kind) {
            1 -> {
                val name = arg as String
                val task = target as CompletionCallback
                try {
                    val app = FirebaseAppInstance.getInstance(name)
                    // An IllegalStateException from delete is swallowed, so the callback still
                    // gets onSuccess.
                    try { app.delete() } catch (e: IllegalStateException) { }
                    task.onSuccess(null)
                } catch (e: Exception) {
                    task.onFailure(e)
                }
            }
        }
    }
}
