/*
 * Runs deferred UI, lifecycle and library work through a single Runnable: the constructor fixes an
 * integer kind and an untyped target, and run() picks a branch by kind and casts the target to the
 * type that branch needs. Most branches make a few calls on the target. The longer ones recreate
 * an activity with a reflective path on older API levels, drain a task queue, keep a message log
 * scrolled, load emoji font metadata under a lock, and restore a cached session replay from disk.
 * Runners share no state with each other; each branch reads and writes only what its own target
 * reaches.
 */
package app.dispatch

import android.app.Activity
import android.os.Build
import android.os.Trace
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import lifecycle.ProcessLifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import animation.AnimatedIconHolder
import chat.ChatAction
import chatmodel.ChatColors
import items.MessageItem
import com.google.android.material.sidesheet.SideSheetBehavior
import com.google.firebase.messaging.FirebaseMessaging
import com.ralnevio.documentreader.api.CaptureActivity3
import compat.ActivityRecreator
import compat.FrameMetricsListener
import compat.RecreationCallbacks
import componenthost.ComponentHost
import componenthost.PendingCallbackHolder
import components.FontPrefetchHost
import components.FontPrefetchTask
import emojifont.FontMetadataLoader
import endicon.ClearIconDelegate
import endicon.DropdownIconDelegate
import events.AutoInitHandler
import eventtypes.BusEvent
import io.sentry.D1_2
import io.sentry.I0_2
import io.sentry.SentryLevel
import io.sentry.android.core.NetworkBreadcrumbsIntegration
import io.sentry.android.replay.ReplayIntegration
import io.sentry.protocol.t_2 as SentryId
import jobs.CancellableJob
import messagelog.DelayedLogTask
import messagelog.LogLayoutListener
import messagelog.ScrollToPositionTask
import app.chat.session.MessageOrderComparator
import popup.PopupLayoutTask
import popup.PopupRevealTask
import posting.PostedAction
import queue.TaskDispatcher
import app.delegate.DataCleaner
import app.delegate.ImageRenderingBuilder
import viewmodel.RfidViewModel
import sheet.SettleTracker
import typefacecompat.TypefaceBuilder
import app.scan.AppUtils
import zendesk.messaging.android.internal.conversationscreen.ConversationScreenView
import zendesk.messaging.android.internal.conversationscreen.messagelog.MessageLogView
import zendesk.messaging.android.internal.conversationslistscreen.list.ConversationsListView
import zendesk.conversationkit.android.model.MessageStatus
import java.io.File
import java.io.StringReader
import java.lang.ref.WeakReference
import java.util.LinkedList

/**
 * Runs one of thirty actions chosen by kind, with target cast to the type that action expects. A
 * target of the wrong type throws ClassCastException. Kinds 2 to 28 each have their own branch
 * (kinds 0 and 1, the face views', are ViewActionRunner), and any other value runs the
 * replay-restore branch at the end.
 */
class ActionRunner(val kind: Int, val target: Any?) : Runnable {

    /**
     * Builds a kind-15 runner whose target is the map entry. Its run() then expects the entry's
     * key to be an AutoInitHandler.
     */
    constructor(entry: Map.Entry<*, *>, held: BusEvent) : this(15, entry)

    /**
     * Unregisters the integration's network callback n and then clears n, all while holding the
     * integration's lock k. If n is already null, only the clearing step runs. A second call
     * therefore finds n null and does nothing else.
     */
    private fun stopNetworkBreadcrumbs() {
        val integration = target as NetworkBreadcrumbsIntegration
        synchronized(
            integration.k,
        ) {
            if (integration.n != null) {
                val context = integration.h
                val logger = integration.j
                val callback = integration.n
                // A null connectivity manager skips only the unregister call. The debug message is
                // still logged and n is still cleared.
                val connectivityManager = ImageRenderingBuilder.getConnectivityManager(context, logger)
                if (connectivityManager != null) {
                    try {
                        connectivityManager.unregisterNetworkCallback(callback)
                    } catch (e: Throwable) {
                        // A failure to unregister is only logged as a warning. The debug log and
                        // the clearing of n still follow.
                        logger.log(SentryLevel.WARNING, "unregisterNetworkCallback failed", e)
                    }
                }
                integration.j.log(SentryLevel.DEBUG, "NetworkBreadcrumbsIntegration removed.")
            }
            // n is cleared on every path, including when no callback was registered.
            integration.n = null
        }
    }

    /**
     * Each branch casts target itself, so a mismatched target only throws when its own branch
     * runs. A kind with no branch of its own falls through to the replay branch at the end.
     */
    override fun run() {
        when (this.kind) {
            2 -> {
                // The image fades to full opacity over 200 ms after a 100 ms delay. It is
                // therefore fully visible about 300 ms after this runs.
                val view = target as ImageView
                view.animate()
                    .alpha(1f)
                    .setStartDelay(100L)
                    .setDuration(200L)
                    .setInterpolator(LinearInterpolator())
                    .start()
            }

            3 -> {
                val view = target as TextView
                view.visibility = View.VISIBLE
            }

            4 -> {
                // Re-applies the popup layout with the controller's anchor, its offsets and the
                // content view's current width and height. It then reports the change to the
                // listener, and a null listener just skips that report.
                val holder = target as PopupLayoutTask
                val fragment = holder.controller
                fragment.updateLayout(
                    fragment.anchorView,
                    fragment.offsetX,
                    fragment.offsetY,
                    fragment.contentView.width,
                    holder.controller.contentView.height
                )
                val detector = holder.controller.listener
                detector?.onLayoutChanged(true)
            }

            5 -> {
                val holder = target as PopupRevealTask
                val fragment = holder.controller
                // 4 is View.INVISIBLE. Only an invisible overlay is made visible; a GONE or
                // already visible overlay keeps its state.
                if (fragment.overlayView.visibility == 4) {
                    fragment.overlayView.visibility = View.VISIBLE
                }
            }

            6 -> {
                val activity = target as Activity
                // An activity that is already finishing is left alone.
                if (!activity.isFinishing) {
                    // From API 28 the platform recreate() is used directly.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        activity.recreate()
                    } else {
                        // True only on API 26 and 27, where the relaunch method is invoked on the
                        // activity thread instead of calling recreate().
                        val mayIgnoreException: Boolean =
                            Build.VERSION.SDK_INT == Build.VERSION_CODES.O || Build.VERSION.SDK_INT == Build.VERSION_CODES.O_MR1
                        val relaunchMethod = ActivityRecreator.relaunchMethod
                        // The reflective path needs a stop method or its fallback, and on API
                        // 26/27 it also needs the relaunch method. Without them it falls through
                        // to the plain recreate() at the end.
                        if ((!mayIgnoreException || relaunchMethod != null) &&
                            (ActivityRecreator.performStopMethod != null || ActivityRecreator.performStopFallback != null)
                        ) {
                            try {
                                // The activity's token and activity thread are read reflectively.
                                // A null in either skips to the plain recreate() at the end. An
                                // exception here, or one rethrown below, is caught by the outer
                                // catch and leads there as well.
                                val token = ActivityRecreator.tokenField.get(activity)
                                val activityThread = ActivityRecreator.mainThreadField.get(activity)
                                if (token != null && activityThread != null) {
                                    val application = activity.application
                                    val lifecycleCallback = RecreationCallbacks(activity)
                                    // The callbacks object is registered before recreating, and a
                                    // kind-6 PostedAction carrying it and the token is posted to
                                    // the main handler ahead of the relaunch.
                                    application.registerActivityLifecycleCallbacks(lifecycleCallback)
                                    val handler = ActivityRecreator.mainHandler
                                    handler.post(PostedAction(6, lifecycleCallback, token, false))
                                    try {
                                        if (!mayIgnoreException) {
                                            activity.recreate()
                                        } else {
                                            // On API 26/27 the relaunch goes through the activity thread directly.
                                            relaunchMethod!!.invoke(
                                                activityThread,
                                                token,
                                                null,
                                                null,
                                                0,
                                                false,
                                                null,
                                                null,
                                                false,
                                                false
                                            )
                                        }
                                    } catch (ex: Throwable) {
                                        // The same kind-7 PostedAction with the application and
                                        // callbacks is posted on failure as on success. The
                                        // rethrown error then reaches the outer catch, which falls
                                        // back to plain recreate().
                                        handler.post(PostedAction(7, application, lifecycleCallback, false))
                                        throw ex
                                    }
                                    handler.post(PostedAction(7, application, lifecycleCallback, false))
                                    // Returning here keeps the plain recreate() at the end from
                                    // running a second time.
                                    return
                                }
                            } catch (unused: Throwable) {
                            }
                        }
                        // Reached when the reflective members are missing, when the token or
                        // thread is null, or when the reflective attempt threw.
                        activity.recreate()
                    }
                }
            }

            7 -> {
                (target as AnimatedIconHolder).start()
            }

            8 -> {
                val dispatcher = target as TaskDispatcher
                val pendingRunnables = dispatcher.pendingTasks
                // Queued tasks run in order from the head while no current task is set. Each task
                // is removed only after it has run, so a task that throws stays at the head. A
                // task that sets currentTask is still removed, but the loop then stops and leaves
                // the rest queued.
                while (pendingRunnables.isNotEmpty() && dispatcher.currentTask == null) {
                    val runnable = pendingRunnables[0].action
                    runnable.run()
                    pendingRunnables.removeAt(0)
                }
            }

            9 -> {
                val view = target as ConversationScreenView
                // Applies the shared background colour from ChatColors to the screen's root view.
                view.rootView.setBackgroundColor(ChatColors.backgroundColor)
            }

            10 -> {
                // Continues a side-sheet settle. isPosted is reset first. While the callback i
                // reports that settling continues, settleTo is called again with the same target
                // state. Otherwise, when the behavior's h equals 2, r is called with the target
                // state, and in any other case nothing happens.
                val controller = target as SettleTracker
                controller.isPosted = false
                val behavior = controller.behavior as SideSheetBehavior
                val callback = behavior.i
                if (callback != null && callback.continueSettling()) {
                    controller.settleTo(controller.targetState)
                } else if (behavior.h == 2) {
                    behavior.r(controller.targetState)
                }
            }

            11 -> {
                (target as ClearIconDelegate).animateIcon(true)
            }

            12 -> {
                val dropdownDelegate = target as DropdownIconDelegate
                // Copies the popup's current showing state into both the icon's checked state and
                // the delegate's flag, so the two agree after each run.
                val shouldBeActive = dropdownDelegate.autoCompleteView.isPopupShowing
                dropdownDelegate.setIconChecked(shouldBeActive)
                dropdownDelegate.popupShowing = shouldBeActive
            }

            13 -> {
                val messageLog = target as MessageLogView
                val paging = messageLog.D.state
                // With an empty log lastIndex is -1, so the position is compared with -2. No
                // lookup returns -2, so only shouldScrollToBottom can start the scroll.
                val lastIndex = paging.messageLog.size - 1
                val messageLogRecyclerView = messageLog.z
                val switchedToNewMessage =
                    (messageLog.E as? LinearLayoutManager)?.findLastVisibleItemPosition() == lastIndex - 1
                // The log scrolls to the end when the last visible position is the second-to-last
                // entry, or when the state asks for it. Example: with 10 entries lastIndex is 9
                // and the last visible position is compared with 8. A layout manager that is not a LinearLayoutManager
                // never matches.
                if (switchedToNewMessage || messageLog.D.state.shouldScrollToBottom) {
                    // The scroll to the last index happens at once, and a ScrollToPositionTask for
                    // the same index is posted to run after the current frame.
                    val scrollTarget = messageLog.E
                    val linearLayoutManager = if (scrollTarget is LinearLayoutManager) scrollTarget else null
                    if (linearLayoutManager != null) {
                        linearLayoutManager.scrollToPosition(lastIndex)
                        messageLog.post(ScrollToPositionTask(linearLayoutManager, lastIndex, messageLog, 0))
                    }
                    // A list that is laid out with no layout pending gets a kind-0 DelayedLogTask
                    // 1500 ms later, but only if the log has entries. Otherwise a kind-0 layout
                    // listener is added so the work waits for the next layout.
                    if (messageLogRecyclerView.isLaidOut && !messageLogRecyclerView.isLayoutRequested) {
                        if (messageLog.D.state.messageLog.isNotEmpty()) {
                            messageLogRecyclerView.postDelayed(DelayedLogTask(messageLog, 0), 1500L)
                        }
                    } else {
                        messageLogRecyclerView.addOnLayoutChangeListener(LogLayoutListener(0, messageLog))
                    }
                } else {
                    // The no-scroll path mirrors the scroll path with kind 1. The delayed task
                    // here also requires refreshOnLayout, while the listener is added whenever
                    // layout is not settled.
                    if (messageLogRecyclerView.isLaidOut && !messageLogRecyclerView.isLayoutRequested) {
                        val state = messageLog.D.state
                        if (state.refreshOnLayout && state.messageLog.isNotEmpty()) {
                            messageLogRecyclerView.postDelayed(DelayedLogTask(messageLog, 1), 1500L)
                        }
                    } else {
                        messageLogRecyclerView.addOnLayoutChangeListener(LogLayoutListener(1, messageLog))
                    }
                }
                // filterIsInstance skips entries that are not MessageItem. The newest MessageItem
                // is therefore used even when later log entries are of other types.
                val latestMessage = messageLog.D.state.messageLog.filterIsInstance<MessageItem>().lastOrNull()
                // The highlight task is posted 1500 ms later, and only when the last MessageItem
                // is sent and highlighting is enabled.
                if (latestMessage != null && latestMessage.status is MessageStatus.Sent && messageLog.D.state.highlightLastMessage) {
                    messageLogRecyclerView.postDelayed(BleConnection(messageLog, 7, latestMessage), 1500L)
                }
            }

            14 -> {
                ConversationsListView.b(target as ConversationsListView)
            }

            15 -> {
                val entry = target as Map.Entry<*, *>
                // The entry key must be an AutoInitHandler. Its auto-init component decides
                // whether k is called on the messaging instance, which must be a
                // FirebaseMessaging.
                val component = (entry.key as AutoInitHandler).autoInit
                if (component.isEnabled()) {
                    (component.messaging as FirebaseMessaging).k()
                }
            }

            // The cast is to a nullable type, so a null target skips the cancel without error.
            16 -> {
                (target as CancellableJob?)?.cancel(null)
            }

            17 -> {
                val owner = target as ProcessLifecycleOwner
                // Pause and stop are dispatched only on zero counters. An i of 0 sends ON_PAUSE
                // and sets j. Then an h of 0 together with j sends ON_STOP and sets k. ON_STOP
                // thus needs j set, either just now or by an earlier run.
                val pauseCount = owner.i
                val registry = owner.m
                if (pauseCount == 0) {
                    owner.j = true
                    registry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
                }
                if (owner.h == 0 && owner.j) {
                    registry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
                    owner.k = true
                }
            }

            18 -> {
                // The task's host must be a FontPrefetchHost. The prefetch goes through that
                // host's font manager.
                val builder = target as FontPrefetchTask
                (builder.host as FontPrefetchHost).fontManager.prefetchDefaultFontManager()
            }

            19 -> {
                (target as com.google.android.material.timepicker.e_2).g()
            }

            21 -> {
                (target as RfidViewModel).statusState.setValue(null)
            }

            22 -> {
                // The pending callback runs at most once per set. It is cleared only after run
                // returns, so a callback that throws stays pending.
                val holder = target as PendingCallbackHolder
                val callback = holder.pendingCallback
                if (callback != null) {
                    callback.run()
                    holder.pendingCallback = null
                }
            }

            23 -> {
                ComponentHost.refresh(target as ComponentHost)
            }

            24 -> {
                // Loads emoji font metadata and reports the result to the registered callback.
                // With no callback registered it returns before fetching. Every read of the
                // callback happens under lock, so a callback cleared in the meantime receives
                // neither onLoaded nor onFailed.
                val fontRequestEmojiCompatConfig = target as FontMetadataLoader
                synchronized(
                    fontRequestEmojiCompatConfig.lock
                ) {
                    if (fontRequestEmojiCompatConfig.callback == null) {
                        return
                    }
                }
                try {
                    val result = fontRequestEmojiCompatConfig.fetchFont()
                    val resultCode = result.resultCode
                    if (resultCode == 2) {
                        synchronized(
                            fontRequestEmojiCompatConfig.lock
                        ) {
                            // Only acquires and releases the lock.
                        }
                    }

                    // Any non-zero code, including 2, becomes an exception. The catch below
                    // reports it through onFailed and then runs cleanUp.
                    if (resultCode != 0) {
                        throw RuntimeException("fetchFonts result is not OK. ($resultCode)")
                    }
                    val metadataRepo = try {
                        Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface")
                        val resultArray = arrayOf(result)
                        // The typeface is built from the single fetched result at index 0. The
                        // font file is also mapped into a buffer, and both must be non-null or the
                        // load fails with "Unable to open file.".
                        val builtTypeface = TypefaceBuilder.impl.createFromFonts(
                            fontRequestEmojiCompatConfig.context,
                            resultArray,
                            0
                        )
                        val buffer = AppUtils.mapUriToBuffer(fontRequestEmojiCompatConfig.context, result.uri)
                        if (buffer == null || builtTypeface == null) {
                            throw RuntimeException("Unable to open file.")
                        }

                        // The two trace sections are nested. The finally blocks end them inner
                        // first, even when reading the metadata throws.
                        try {
                            Trace.beginSection("EmojiCompat.MetadataRepo.create")
                            val metadata = DataCleaner.readMetadata(buffer)
                            ImageRenderingBuilder(builtTypeface, metadata)
                        } finally {
                            Trace.endSection()
                        }
                    } finally {
                        Trace.endSection()
                    }

                    synchronized(
                        fontRequestEmojiCompatConfig.lock
                    ) {
                        val loader = fontRequestEmojiCompatConfig.callback
                        // The metadata repo is handed over while the lock is held. cleanUp runs
                        // after the lock is released, on success and on failure alike.
                        loader?.onLoaded(metadataRepo)
                    }
                    fontRequestEmojiCompatConfig.cleanUp()
                } catch (ex: Throwable) {
                    synchronized(
                        fontRequestEmojiCompatConfig.lock
                    ) {
                        val loader2 = fontRequestEmojiCompatConfig.callback
                        loader2?.onFailed(ex)
                    }
                    fontRequestEmojiCompatConfig.cleanUp()
                }
            }

            25 -> {
                (target as io.flutter.plugin.platform.r_2).i(false)
            }

            26 -> {
                val metrics = (target as io.sentry.android.core.d_2).a.impl
                // The list is walked from the end so that removeAt does not shift indices still to
                // be visited. Each activity that is still alive has the frame-metrics listener
                // removed and its reference dropped. References whose activity was already
                // collected stay in the list.
                val activities = metrics.trackedActivities as ArrayList<*>
                for (index in activities.size - 1 downTo 0) {
                    val reference = activities[index] as WeakReference<*>
                    val activity = reference.get() as Activity?
                    if (reference.get() != null) {
                        activity!!.window.removeOnFrameMetricsAvailableListener(metrics.listener as FrameMetricsListener)
                        activities.removeAt(index)
                    }
                }
            }

            27 -> {
                (target as io.sentry.android.core.r_2).a(null, true)
            }

            28 -> stopNetworkBreadcrumbs()
            else -> {
                // Restores a replay left from an earlier run. It reads the cached replay id,
                // rebuilds the segment from the .ongoing_segment file and the stored frames, and
                // passes it to the capture call. Each return path ends by passing f either the
                // cached id or an empty string.
                val replay = target as ReplayIntegration
                val observer = replay.k.findPersistingScopeObserver()
                if (observer != null) {
                    val cachedSessionData = observer.i(replay.k, "replay.json", String::class.java) as String?
                    if (cachedSessionData != null) {
                        val deserializedReplayId = SentryId(cachedSessionData)
                        // An id equal to SentryId.i counts as no replay. f then receives an empty
                        // string and nothing is read from disk.
                        if (deserializedReplayId.value == SentryId.i.value) {
                            replay.f("")
                            return
                        }
                        val options = replay.k
                        val cacheDirOrTmp: File?
                        val cacheDir = options.getCacheDirPath()
                        // An unset or empty cache path is logged as a warning, and the replay
                        // directory becomes null.
                        if (cacheDir == null || cacheDir.length == 0) {
                            options.getLogger().log(SentryLevel.WARNING, "SentryOptions.cacheDirPath is not set, session replay is no-op")
                            cacheDirOrTmp = null
                        } else {
                            // The directory is named replay_ followed by the id's string form.
                            // mkdirs creates it if it is missing.
                            val ongoingCacheDir = File(options.getCacheDirPath()!!, "replay_$deserializedReplayId")
                            ongoingCacheDir.mkdirs()
                            cacheDirOrTmp = ongoingCacheDir
                        }

                        val ongoingFile = File(cacheDirOrTmp, ".ongoing_segment")
                        val resumableInfo: io.sentry.android.replay.e_2?
                        if (!ongoingFile.exists()) {
                            // With no ongoing segment file there is nothing to resume, so the
                            // whole replay directory is deleted.
                            options.getLogger().log(
                                SentryLevel.DEBUG,
                                "No ongoing segment found for replay: %s",
                                deserializedReplayId
                            )
                            AppUtils.deleteRecursively(cacheDirOrTmp)
                            resumableInfo = null
                        } else {
                            // Each line of the segment file is a key=value pair.
                            val ongoingProperties = LinkedHashMap<String, String>()
                            ongoingFile.bufferedReader().useLines { lines ->
                                lines.forEach { line ->
                                    val parts = line.split("=", limit = 2)
                                    // The split uses a limit of 2, so any further = stays in the
                                    // value: the line a=b=c stores key a with value b=c. A later
                                    // line with the same key overwrites the earlier one.
                                    ongoingProperties[parts[0]] = parts[1]
                                }
                            }
                            val ongoingHeight = ongoingProperties["config.height"]?.toIntOrNull()
                            val ongoingWidth = ongoingProperties["config.width"]?.toIntOrNull()
                            val ongoingFps = ongoingProperties["config.frame-rate"]?.toIntOrNull()
                            val ongoingBitRate = ongoingProperties["config.bit-rate"]?.toIntOrNull()
                            val ongoingSegmentId = ongoingProperties["segment.id"]?.toIntOrNull()
                            val ongoingSegmentTimestamp = try { ChatAction.parseDate(ongoingProperties["segment.timestamp"] ?: "") } catch (e: Throwable) { null }
                            val ongoingReplayType = try { D1_2.valueOf(ongoingProperties["replay.type"] ?: "") } catch (e: Throwable) { null }
                            // Every config and segment value must parse. A missing or non-numeric
                            // number, a segment id of -1, an unparsable timestamp or an unknown
                            // replay type discards the whole replay directory.
                            if (ongoingHeight == null || ongoingWidth == null || ongoingFps == null || ongoingBitRate == null || ongoingSegmentId == null || ongoingSegmentId == -1 || ongoingSegmentTimestamp == null || ongoingReplayType == null) {
                                options.getLogger().log(
                                    SentryLevel.DEBUG,
                                    "Incorrect segment values found for replay: %s, deleting the replay",
                                    deserializedReplayId
                                )
                                AppUtils.deleteRecursively(cacheDirOrTmp)
                                resumableInfo = null
                            } else {
                                // The config is built from the stored width, height, frame rate
                                // and bit rate, with both scale factors set to 1.0.
                                val ongoingConfigResult = io.sentry.android.replay.z_2(ongoingWidth, ongoingHeight, 1.0f, 1.0f, ongoingFps, ongoingBitRate)
                                val ongoingAssetsDir = io.sentry.android.replay.k_2(options, deserializedReplayId)
                                val assetsDir = ongoingAssetsDir.b()
                                if (assetsDir != null) {
                                    assetsDir.listFiles(io.sentry.l(1, ongoingAssetsDir))
                                }
                                val ongoingFrames = ongoingAssetsDir.n
                                // A replay that has no stored frames cannot be resumed and is
                                // deleted like an invalid one.
                                if (ongoingFrames.isEmpty()) {
                                    options.getLogger().log(
                                        SentryLevel.DEBUG,
                                        "No frames found for replay: %s, deleting the replay",
                                        deserializedReplayId
                                    )
                                    AppUtils.deleteRecursively(cacheDirOrTmp)
                                    resumableInfo = null
                                } else {
                                    if (ongoingFrames.size > 1) {
                                        // Frames are sorted with comparator 14 only when there is
                                        // more than one. The first() and last() calls below rely
                                        // on this order.
                                        ongoingFrames.sortWith(MessageOrderComparator(14))
                                    }

                                    // Only a SESSION replay resumes at its stored segment id and
                                    // stored timestamp. Any other type restarts at segment 0 and
                                    // takes its base time from the first frame.
                                    val currentSegmentId = if (ongoingReplayType == D1_2.SESSION) ongoingSegmentId else 0
                                    val baseTimestamp = if (ongoingReplayType != D1_2.SESSION) {
                                        ChatAction.dateFromMillis(ongoingFrames.first().b)
                                    } else {
                                        ongoingSegmentTimestamp
                                    }

                                    val lastItem = ongoingFrames.last()
                                    // The duration runs to the end of the last frame: its time b
                                    // minus the base time, plus one frame interval. Example: a
                                    // last frame at base + 4000 ms at 30 fps gives 4000 + 1000/30
                                    // = 4000 + 33 = 4033 ms, since the division is integer.
                                    val endedWithoutClosing = lastItem.b - baseTimestamp.time + (1000 / ongoingFps)

                                    val ongoingRecording = ongoingProperties["replay.recording"]
                                    // A missing recording property, a null deserialized value or a
                                    // null i all give an empty event list.
                                    val ongoingMessages = if (ongoingRecording != null) {
                                        val recording = options
                                            .getSerializer()
                                            .deserialize(StringReader(ongoingRecording), I0_2::class.java)
                                        (if (recording?.i != null) LinkedList(recording.i) else null) ?: emptyList()
                                    } else {
                                        emptyList()
                                    }

                                    val capturedScreen = ongoingProperties["replay.screen-at-start"]
                                    // The recorded events are put in order with comparator 15
                                    // before being stored in the resumable info.
                                    val sourceBreadcrumbs = ongoingMessages.sortedWith(MessageOrderComparator(15))
                                    resumableInfo = io.sentry.android.replay.e_2(ongoingConfigResult, ongoingAssetsDir, baseTimestamp, currentSegmentId, endedWithoutClosing, ongoingReplayType, capturedScreen, sourceBreadcrumbs)
                                }
                            }
                        }

                        val segment = resumableInfo
                        // Every path that discarded the segment ends here, with f receiving an
                        // empty string.
                        if (segment == null) {
                            replay.f("")
                            return
                        }
                        val storedBreadcrumbs = observer.i(replay.k, "breadcrumbs.json", List::class.java)
                        // A stored value that is not a List becomes null here instead of failing
                        // the restore.
                        val breadcrumbs = storedBreadcrumbs as? List<*>
                        val captureResult =
                            io.sentry.android.replay.capture.j_2.a(
                                replay.l_2,
                                replay.k,
                                segment.e,
                                segment.c,
                                deserializedReplayId,
                                segment.d,
                                segment.a.b,
                                segment.a.a,
                                segment.f,
                                segment.b,
                                segment.a.e,
                                segment.a.f,
                                segment.g,
                                breadcrumbs,
                                LinkedList(
                                    segment.h
                                )
                            )
                        // Only a capture result of type k_2 is sent. Its b is stored in the hint,
                        // and its a is passed with that hint to the hub's w. A null hub skips the
                        // send.
                        if (captureResult is io.sentry.android.replay.capture.k_2) {
                            val hint = ChatAction.hintOf(io.sentry.android.replay.n_2())
                            val hub = replay.l_2
                            if (hub != null) {
                                hint.f = captureResult.b
                                hub.w(captureResult.a, hint)
                            }
                        }
                        // f receives the cached id whenever a segment was rebuilt, whether or not
                        // anything was sent.
                        replay.f(cachedSessionData)
                        return
                    }
                }

                // Reached when no persisting scope observer exists or when no replay id was
                // cached.
                replay.f("")
            }
        }
    }
}
