/*
 * Runs one of two RfidActivity actions posted as a Runnable, chosen by tag; code and extra mean
 * different things per tag, and any other tag does nothing. Tag 3 animates statusImage with code
 * as the duration in milliseconds, and tag 4 ends the screen with code as the finish action and
 * extra as the error.
 */
package com.ralnevio.documentreader.api

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import app.dispatch.TaggedAnimatorListener
import app.imaging.LoggerBase
import errors.ErrorInfo

// The RFID screen's posted callbacks (tag 3: status image animation, tag 4: finish with the
// read's outcome), taken out of app.dispatch2.DispatchRunnable, which serves other screens.
class RfidDispatchRunnable(
    val target: Any?,
    val code: Int,
    val extra: Any?,
    val tag: Int
) : Runnable {

    override fun run() {
        when (tag) {
            3 -> {
                val activity = target as RfidActivity
                // A quarter of the width, e.g. 100 px for a 400 px wide image; a view not yet laid
                // out has width 0, which gives 0.
                val shift = activity.statusImage.width / 4.0f
                if (activity.isProcessing) {
                    val anim = activity.createEntranceAnimator(0.0f, shift)
                    anim.duration = code.toLong()
                    anim.start()
                } else {
                    val chipPage = io.sentry.config.a_2.j(DocumentReaderCore.getInstance().results)
                    // Starts at a sixth of the height: 600 px gives 100, doubled to 200 when the
                    // value is 2 and the country is "USA", cut to 70 when the value is not 2, and
                    // left at 100 for 2 with any other country.
                    var shift1 = activity.statusImage.height / 6.0f
                    val issuingCountry = RfidActivity.getIssuingCountry()
                    if (null != issuingCountry && chipPage == 2 &&
                        issuingCountry == "USA"
                    ) {
                        shift1 *= 2.0f
                    } else if (chipPage != 2) {
                        shift1 *= 0.7f
                    }
                    val anim = activity.createEntranceAnimator(shift1, shift)
                    anim.duration = code.toLong()
                    // Played after the entrance animator, this moves the image vertically from
                    // shift1 back to 0 over 800 ms after a 700 ms delay.
                    val rotateAnimator = ObjectAnimator.ofFloat(activity.statusImage, View.TRANSLATION_Y, shift1, 0.0f)
                    rotateAnimator.startDelay = 700L
                    rotateAnimator.duration = 800L
                    val animatorSet = AnimatorSet()
                    animatorSet.playSequentially(anim, rotateAnimator)
                    // extra must be an RfidUiTask or null, or this cast throws.
                    animatorSet.addListener(TaggedAnimatorListener(activity, 3, extra as RfidUiTask?))
                    animatorSet.start()
                }
            }
            4 -> {
                val activity = target as RfidActivity
                val error = extra as ErrorInfo?
                (DocumentReaderCore.getInstance().logger as LoggerBase).logInfo("Processing finished: finished with $code action, exception: $error")
                DocumentReaderCore.getInstance().finishWithError(activity, code, error)
                // rfidCallback is cleared only after finishWithError has returned.
                activity.rfidCallback = null
            }
        }
    }
}
