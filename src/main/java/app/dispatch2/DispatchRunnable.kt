/*
 * Runs one of several deferred actions, chosen by tag when the runnable executes: a list scroll,
 * an activity-result dispatch, a scroll-percentage callback or a pending-result delivery. Each
 * branch casts target and extra to the types it needs, so a caller must pair the tag with matching
 * objects or run() throws ClassCastException. The code field means something different per branch:
 * an adapter position, a request code or a percentage.
 */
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
import app.browser.ScrollSignalsCallback
import app.relay.PendingResultHolder
import java.io.Serializable
import zendesk.messaging.android.internal.conversationscreen.messagelog.MessageLogView

// One runnable for several posted callbacks; the tag selects which one runs.
class DispatchRunnable private constructor(
    val tag: Int,
    val code: Int,
    val target: Any?,
    val extra: Any?
) : Runnable {

    /**
     * Public entry point that reorders its arguments into the private constructor, so tag comes
     * last here.
     */
    constructor(target: Any?, code: Int, extra: Any?, tag: Int) : this(tag, code, target, extra)

    override fun run() {
        when (tag) {
            0 -> {
                val msgView = target as LinearLayoutManager
                val holder = extra as MessageLogView
                val firstVisibleItem = msgView.findViewByPosition(code)
                if (firstVisibleItem != null) {
                    // Places the item's top this far down so its bottom reaches the view's height:
                    // a view 800 tall and an item 200 tall give 600.
                    val offset = (holder.measuredHeight - firstVisibleItem.measuredHeight)
                    msgView.scrollToPositionWithOffset(code, offset)
                }
            }
            5 -> {
                val registry = target as ActivityResultRegistry
                val result = (extra as ActivityResultContract.SynchronousResult<*>).value
                registry.dispatchResult(code, result)
            }
            6 -> {
                val registry = target as ActivityResultRegistry
                val exception = extra as IntentSender.SendIntentException
                // Reports result code 0 (cancelled) with the send failure attached to an intent.
                registry.dispatchResult(code, 0, Intent().setAction("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST")
                    .putExtra("androidx.activity.result.contract.extra.SEND_INTENT_EXCEPTION", exception))
            }
            7 -> {
                val callback = target as ScrollSignalsCallback
                callback.onGreatestScrollPercentageIncreased(code, extra as Bundle?)
            }
            else -> {
                // Every tag other than 0, 5, 6 and 7 lands here.
                val registered = target as PendingResultHolder
                registered.receiver.deliver(code, extra as Serializable?)
            }
        }
    }

}
