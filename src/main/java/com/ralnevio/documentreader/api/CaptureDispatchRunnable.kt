package com.ralnevio.documentreader.api

import app.imaging.LoggerBase
import errors.ErrorInfo

// The capture screen's posted completion (tag 1), taken out of app.dispatch2.DispatchRunnable,
// which serves other screens.
class CaptureDispatchRunnable(
    val target: Any?,
    val code: Int,
    val extra: Any?,
    val tag: Int
) : Runnable {

    override fun run() {
        when (tag) {
            1 -> {
                val activity = target as CaptureActivity3
                (DocumentReaderCore.getInstance().logger as LoggerBase).logInfo("Notify document reader completion with action: $code")
                activity.finishWithResult(code, extra as ErrorInfo?)
            }
        }
    }
}
