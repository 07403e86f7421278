package app.dispatch2

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Intent
import android.content.IntentSender
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.contract.ActivityResultContract
import androidx.recyclerview.widget.LinearLayoutManager
import app.bridge3.Angles
import app.bridge3.ResultCallbackHandler
import app.browser.ScrollSignalsCallback
import app.dispatch.TaggedAnimatorListener
import app.imaging.LoggerBase
import app.relay.PendingResultHolder
import com.ralnevio.documentreader.api.CaptureActivity3
import com.ralnevio.documentreader.api.K_2
import com.ralnevio.documentreader.api.RfidActivity
import com.ralnevio.documentreader.api.x_2
import java.io.Serializable
import zendesk.messaging.android.internal.conversationscreen.messagelog.MessageLogView

// One runnable for several posted callbacks; the tag selects which one runs.
class DispatchRunnable private constructor(
    val tag: Int,
    val code: Int,
    val target: Any?,
    val extra: Any?
) : Runnable {

    constructor(code: Int, target: ResultCallbackHandler, extra: ErrorInfo?) : this(2, code, target, extra)

    /**
     * Argument order differs from the primary constructor and the tag comes last, so call sites
     * must pass the target first.
     */
    constructor(target: Any?, code: Int, extra: Any?, tag: Int) : this(tag, code, target, extra)

    override fun run() {
        // Each tag casts target and extra to fixed types, so a tag paired with the wrong objects
        // throws ClassCastException.
        when (tag) {
            0 -> {
                val msgView = target as LinearLayoutManager
                val holder = extra as MessageLogView
                val firstVisibleItem = msgView.findViewByPosition(code)
                if (firstVisibleItem != null) {
                    // Offset places the item's bottom at the view's bottom. With a holder 1000 px
                    // tall and an item 200 px tall, the offset is 800. If the item isn't laid out,
                    // nothing scrolls.
                    val offset = (holder.measuredHeight - firstVisibleItem.measuredHeight)
                    msgView.scrollToPositionWithOffset(code, offset)
                }
            }
            1 -> {
                val activity = target as CaptureActivity3
                (K_2.n().b as LoggerBase).logInfo("Notify document reader completion with action: $code")
                activity.O(code, extra as ErrorInfo?)
            }
            2 -> {
                (K_2.n().b as LoggerBase).logInfo("Notify document reader completion with action: $code")
                // Only code 0 counts as success.
                val success = code == 0
                val callback = (target as ResultCallbackHandler).callback
                callback.onResult(Angles.completion(success, extra as ErrorInfo?))
            }
            3 -> {
                val activity = target as RfidActivity
                // Horizontal shift is a quarter of the width. A width of 800 gives 200.
                val shift = activity.F.width / 4.0f
                if (activity.Q) {
                    val anim = activity.E(0.0f, shift)
                    // For this tag, code is the duration in milliseconds.
                    anim.duration = code.toLong()
                    anim.start()
                } else {
                    val chipPage = io.sentry.config.a_2.j(K_2.n().h)
                    // Vertical shift is a sixth of the height. With a height of 600 it is 100,
                    // doubled to 200 for chip page 2 with "USA", or cut to 70 when the page isn't
                    // 2.
                    var shift1 = activity.F.height / 6.0f
                    val issuingCountry = RfidActivity.F()
                    if (null != issuingCountry && chipPage == 2 &&
                        issuingCountry == "USA"
                    ) {
                        shift1 *= 2.0f
                    } else if (chipPage != 2) {
                        shift1 *= 0.7f
                    }
                    val anim = activity.E(shift1, shift)
                    anim.duration = code.toLong()
                    val rotateAnimator = ObjectAnimator.ofFloat(activity.F, View.TRANSLATION_Y, shift1, 0.0f)
                    rotateAnimator.startDelay = 700L
                    rotateAnimator.duration = 800L
                    val animatorSet = AnimatorSet()
                    // The second animator runs only after the first ends, then waits 700 ms and
                    // moves translationY back to 0 over 800 ms.
                    animatorSet.playSequentially(anim, rotateAnimator)
                    animatorSet.addListener(TaggedAnimatorListener(activity, 3, extra as x_2?))
                    animatorSet.start()
                }
            }
            4 -> {
                val activity = target as RfidActivity
                val error = extra as ErrorInfo?
                (K_2.n().b as LoggerBase).logInfo("Processing finished: finished with $code action, exception: $error")
                K_2.n().y(activity, code, error)
                activity.S = null
            }
            5 -> {
                val registry = target as ActivityResultRegistry
                val result = (extra as ActivityResultContract.SynchronousResult<*>).value
                registry.dispatchResult(code, result)
            }
            6 -> {
                val registry = target as ActivityResultRegistry
                val exception = extra as IntentSender.SendIntentException
                // Result code 0 is RESULT_CANCELED. The exception travels in the intent extra.
                registry.dispatchResult(code, 0, Intent().setAction("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST")
                    .putExtra("androidx.activity.result.contract.extra.SEND_INTENT_EXCEPTION", exception))
            }
            7 -> {
                val callback = target as ScrollSignalsCallback
                callback.onGreatestScrollPercentageIncreased(code, extra as Bundle?)
            }
            else -> {
                val registered = target as PendingResultHolder
                registered.receiver.deliver(code, extra as Serializable?)
            }
        }
    }

}
