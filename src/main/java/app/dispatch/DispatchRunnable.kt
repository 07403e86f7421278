/*
 * Runs one of many unrelated small jobs behind a single Runnable type. The kind code set at
 * construction picks a branch in run(), and target and arg carry that branch's two inputs. Each
 * branch casts them to the types it expects, so a wrong pairing fails with a ClassCastException
 * when run. Branches cover Firebase messaging, receipt and message-log views, session bookkeeping,
 * image compression, deferred providers, thread setup, task completion, face detector creation,
 * lifecycle and back-press wiring, and several Sentry integrations. Because the fields are final,
 * running an instance again repeats the same branch with the same inputs.
 */
package app.dispatch

import activity.BackPressDispatcher
import activity.HostActivity
import app.chat.session.DispatchLambda2
import io.flutter.plugin.common.MethodChannel.Result as MethodResult
import com.ralnevio.documentreader.api.DocumentReaderCore as K_2
import components.CallbackHolder
import components.DeferredProvider
import config.CompressConfig
import encoders.ImageEncoder
import executors.TaskCompletion
import executors.ThreadConfig
import exif.ExifReader
import facedetect.FaceDetectorHolder
import faceengine.DetectorEngine
import faceoptions.DetectorOptions
import facewrapper.DetectorClient
import fonts.FontCallback
import formats.EncoderRegistry
import imagecompress.CompressHandler
import inject.ValueProvider
import io.flutter.plugins.firebase.messaging.FlutterFirebaseMessagingBackgroundService
import io.sentry.A_2
import io.sentry.B_2
import io.sentry.H_2
import io.sentry.ILogger
import io.sentry.P_2
import io.sentry.SentryLevel
import io.sentry.SentryOptions
import io.sentry.SpotlightIntegration
import io.sentry.T_2
import io.sentry.k1_2
import io.sentry.android.core.AnrIntegration
import io.sentry.android.core.SentryAndroidOptions
import io.sentry.android.core.SystemEventsBreadcrumbsIntegration
import logging.LogUtil
import messages.MessageEntry
import observers.StateObserver
import sessions.Session
import sessions.SessionRegistry
import sessions.SessionSource
import sessions.SessionState
import state.StateHolder
import tasks.TaskHolder
import tokens.WorkToken
import windowinfo.LayoutInfo
import windowlayout.LayoutInfoForwarder
import work.StopWorkTask
import zendesk.messaging.android.internal.conversationscreen.messagelog.MessageLogView
import zendesk.ui.android.conversation.receipt.MessageReceiptView
import android.content.Context
import android.content.Intent
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Typeface
import android.os.StrictMode
import android.view.Choreographer
import android.view.View
import android.widget.ImageView
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.util.HashMap
import java.util.HashSet
import java.util.concurrent.Callable
import java.util.concurrent.CountDownLatch
import java.util.zip.GZIPOutputStream

/**
 * Holds a branch selector and two untyped operands. Nothing ties kind to the operand types, so
 * every caller must pass the pair its kind expects.
 */
class DispatchRunnable : Runnable {
    /**
     * Branch selector for run(). Values 2 through 27 have their own branches, and any other value,
     * including 0, 1 and negatives, reaches the else branch.
     */
    val kind: Int
    val target: Any?
    val arg: Any?

    constructor(target: Any?, kind: Int, arg: Any?) {
        this.kind = kind
        this.target = target
        this.arg = arg
    }

    /**
     * Fixed form of kind 22: the options become arg and B_2.a becomes target, which branch 22
     * casts to H_2.
     */
    constructor(options: SentryOptions) {
        kind = 22
        target = B_2.a
        arg = options
    }

    @Suppress("UNCHECKED_CAST")
    override fun run() {
        // No branch checks its operands before casting them, and arg may be null only where a
        // branch never dereferences it, as in kind 9.
        when (kind) {
            2 -> FlutterFirebaseMessagingBackgroundService.p.D(target as Intent, arg as CountDownLatch)
            3 -> {
                val icon = target as ImageView
                val receiptView = arg as MessageReceiptView
                // The icon is shown first. The receipt's own icon view then has any running
                // animation cancelled, so an earlier fade cannot override this 300 ms fade in from
                // zero alpha.
                icon.visibility = View.VISIBLE
                val iconView = receiptView.i
                iconView.animate().cancel()
                iconView.setAlpha(0.0f)
                iconView.setVisibility(View.INVISIBLE)
                iconView.animate()
                    .alpha(1.0f)
                    .setDuration(300L)
                    .withEndAction(ActionRunner(3, iconView))
                    .start()
                // When that nested value equals 3, receiptView.b() is called in place of setting
                // iconView visible directly here.
                if (receiptView.k.a.b == 3) {
                    receiptView.b()
                } else {
                    iconView.setVisibility(View.VISIBLE)
                }
            }
            4 -> {
                val session = target as Session
                val state = arg as SessionState
                // onAttach runs before the state is stored and onStateChanged runs after it, so
                // the change callback sees the new state.
                state.onAttach.run()
                session.state = state
                session.onStateChanged.run()
            }
            5 -> {
                val registry = target as SessionRegistry
                val session = arg as Session
                // The move from pending to active, the id cleanup and all refreshes happen while
                // holding the registry's lock.
                synchronized(registry) {
                    // The snapshot is taken before the session is added, so the loop below
                    // refreshes only sessions that were already active. A session that was already
                    // active is refreshed twice: once directly and once from the snapshot.
                    val previous = HashSet(registry.activeSessions as HashSet<Session>)
                    (registry.pendingSessions as HashSet<Session>).remove(session)
                    (registry.activeSessions as HashSet<Session>).add(session)
                    val state = session.state
                    val source = state?.source
                    // The id mapping is dropped when there is no state, no source, or a source
                    // that is not retained. Only a retained source keeps the session in
                    // sessionsById.
                    if (state == null || source == null || !((source.value as SessionSource).isRetained())) {
                        val currentState = session.state
                        if (currentState?.getId() != null) {
                            (registry.sessionsById as HashMap<Any?, Any?>).remove(session.state?.getId())
                        }
                    }
                    registry.refresh(session)
                    val iterator = previous.iterator()
                    while (iterator.hasNext()) {
                        registry.refresh(iterator.next())
                    }
                }
            }
            6 -> (target as FontCallback).onTypefaceReady(arg as Typeface)
            7 -> {
                val view = target as MessageLogView
                val logEvent = arg as MessageEntry
                // The announcement text comes from a string resource, with the entry author's name
                // formatted into it.
                val announcer = view.z
                announcer.announceForAccessibility(
                    announcer.getContext().getString(2131822497, logEvent.message.author.name),
                )
            }
            8 -> {
                val handler = target as CompressHandler
                val param = arg as Context
                // Arguments arrive as a positional list of nine entries: bytes, width, height,
                // dropCount, rotation, isFlip, format, isRaw and quality. A shorter list throws at
                // indexing, and a wrong type throws at its cast.
                val params = handler.call.arguments as List<*>
                val buffer = params[0] as ByteArray
                val width = params[1] as Int
                val height = params[2] as Int
                val dropCount = params[3] as Int
                val rotation = params[4] as Int
                val isFlip = params[5] as Boolean
                val format = params[6] as Int
                val isRaw = params[7] as Boolean
                val quality = params[8] as Int
                var degree = 0
                if (isFlip) {
                    try {
                        // The EXIF rotation is read only when isFlip is true. Any read failure
                        // leaves degree at 0, so no extra rotation is applied.
                        degree = ExifReader(ByteArrayInputStream(buffer)).getRotationDegrees()
                    } catch (e: Exception) {
                    }
                }
                // A quarter-turn orientation swaps the output width and height
                val outWidth = if (degree == 90 || degree == 270) height else width
                // For example, width 1920 and height 1080 with degree 90 give outWidth 1080 and
                // outHeight 1920, while degree 0 or 180 keeps 1920 by 1080.
                val outHeight = if (degree == 90 || degree == 270) width else height
                // A format with no registered encoder gets a null reply. Every path in this branch
                // replies exactly once.
                val encoder = EncoderRegistry.encoders.get(format) as ImageEncoder?
                if (encoder == null) {
                    LogUtil.log("No support format.")
                    handler.reply(null)
                } else {
                    val output = ByteArrayOutputStream()
                    try {
                        // The EXIF degree is added to the caller's rotation without reducing it
                        // modulo 360. For example, rotation 270 with EXIF 180 passes 450.
                        encoder.encode(param, buffer, output, outWidth, outHeight, dropCount, rotation + degree, isRaw, quality)
                        handler.reply(output.toByteArray())
                    } catch (e: Exception) {
                        // An encoding failure is reported to the caller as a null reply, and the
                        // stack trace is printed only when logging is enabled.
                        if (CompressConfig.showLog) e.printStackTrace()
                        handler.reply(null)
                    } finally {
                        // The output stream is closed on every path after the reply has been sent.
                        output.close()
                    }
                }
            }
            // A null target is skipped silently, so no result is delivered in that case.
            9 -> if (target != null) (target as MethodResult).success(arg)
            10 -> {
                val forwarder = target as LayoutInfoForwarder
                val newLayoutInfo = arg as LayoutInfo
                forwarder.consumer.accept(newLayoutInfo)
            }
            11 -> {
                val provider = target as DeferredProvider
                val disposable = arg as ValueProvider
                // The delegate may only be set while it still holds the empty sentinel
                if (provider.delegate !== DeferredProvider.EMPTY) throw IllegalStateException("provide() can be called only once.")
                val handler: DeferredProvider.Handler?
                synchronized(provider) {
                    // The pending handler is taken and cleared under the same lock that sets the
                    // delegate, then given the provider it waited for.
                    handler = provider.pendingHandler
                    provider.pendingHandler = null
                    provider.delegate = disposable
                }
                // The waiting handler is called outside the lock, and only if one was pending when
                // the delegate was set.
                handler?.handle(disposable)
            }
            12 -> {
                val holder = target as CallbackHolder
                val disposable = arg as ValueProvider
                synchronized(holder) {
                    // While values is still null, the provider itself is queued for later. Once
                    // values exists, the provider's value is fetched right away, still under the
                    // holder's lock.
                    if (holder.values == null) holder.pendingProviders.add(disposable)
                    else holder.values.add(disposable.get())
                }
            }
            13 -> {
                val config = target as ThreadConfig
                // Priority and StrictMode policy are applied to the current thread before arg
                // runs. They stay in effect on that thread after this returns.
                android.os.Process.setThreadPriority(config.priority)
                val policy = config.threadPolicy
                if (policy != null) StrictMode.setThreadPolicy(policy)
                (arg as Runnable).run()
            }
            14 -> {
                val callable = target as Callable<*>
                val holder = arg as TaskHolder
                try {
                    // Only Exception subclasses reach setException. An Error thrown by the
                    // callable propagates out of run(), and the completion is left unset.
                    val result = callable.call()
                    (holder.completion as TaskCompletion).setResult(result)
                } catch (e: Exception) {
                    (holder.completion as TaskCompletion).setException(e)
                }
            }
            15 -> {
                val task = target as StopWorkTask
                val token = arg as WorkToken
                // The fixed code 3 is passed through to stopWork with the token.
                task.processor.stopWork(token, 3)
            }
            16 -> {
                val queue = target as androidx.lifecycle.i_2
                val param = arg as Runnable
                // A rejected offer throws, so queue.a() is called only after the runnable has
                // actually been enqueued.
                if (!queue.d.offer(param)) {
                    throw IllegalStateException("cannot enqueue any more runnables".toString())
                }
                queue.a()
            }
            17 -> {
                val holder = target as FaceDetectorHolder
                (K_2.getInstance().logger as FaceDetectorHolder).log("Creation face detector")
                val config = DetectorOptions(0)
                config.landmarkMode = 0
                config.classificationMode = 0
                config.performanceMode = 0
                config.trackingEnabled = true
                config.contoursEnabled = true
                // Tracking and contours are enabled and the minimum face size is 0.4. The other
                // modes are left at 0.
                config.minFaceSize = 0.4f
                holder.detector = DetectorClient(DetectorEngine(arg as Context, config))
                (K_2.getInstance().logger as FaceDetectorHolder).log("Face detector created")
            }
            18 -> {
                val listeners = target as List<StateObserver>
                // The current value is read again for each observer, so each one receives whatever
                // value holds at its own call. An empty list does nothing.
                listeners.forEach { it.onStateChanged((arg as StateHolder).current) }
            }
            19 -> {
                val activity = target as HostActivity
                val dispatcher = arg as BackPressDispatcher
                HostActivity.addObserverForBackInvoker(activity, dispatcher)
            }
            20 -> {
                val client = target as io.sentry.k_2
                val item = arg as T_2
                client.g(item)
            }
            21 -> {
                // The shutdown timeout is read from the options held in A_2.a and passed to P_2.l.
                val shutdownTimeoutMillis = (target as A_2).a.getShutdownTimeoutMillis()
                (arg as P_2).l(shutdownTimeoutMillis)
            }
            22 -> {
                // The flush timeout comes from the options passed to the second constructor.
                val timeout = (arg as SentryOptions).getFlushTimeoutMillis()
                (target as H_2).p(timeout)
            }
            23 -> {
                val envelope = arg as k1_2
                val integration = target as SpotlightIntegration
                val logger = integration.i
                try {
                    // Missing options throw here, and the outer catch logs that as a connection
                    // failure.
                    val options = integration.h
                        ?: throw IllegalArgumentException("SentryOptions are required to send envelopes.")
                    // A configured Spotlight URL takes priority. Otherwise one of two fixed
                    // defaults is chosen by the e_2.a flag.
                    val spotlightUrl = if (options.getSpotlightConnectionUrl() != null) {
                        integration.h.getSpotlightConnectionUrl()
                    } else if (io.sentry.util.e_2.a) {
                        "http://10.0.2.2:8969/stream"
                    } else {
                        "http://localhost:8969/stream"
                    }
                    val connection = SpotlightIntegration.b(spotlightUrl)
                    // Send the gzip-compressed envelope, then report the response and close the connection
                    try {
                        // The nested use blocks close the gzip stream before the connection
                        // stream, so the gzip trailer is written before the output closes.
                        connection.getOutputStream().use { stream ->
                            GZIPOutputStream(stream).use { gzip ->
                                integration.h.getSerializer().d(envelope, gzip)
                            }
                        }
                    } catch (e: Throwable) {
                        // A write or serialization failure is only logged, and the finally block
                        // still reads the response and closes the connection.
                        logger.log(SentryLevel.ERROR, "An exception occurred while submitting the envelope to the Sentry server.", e)
                    } finally {
                        // If reading the response code throws, the connection is not closed here,
                        // and the exception reaches the outer catch.
                        val responseCode = connection.getResponseCode()
                        logger.log(SentryLevel.DEBUG, "Envelope sent to spotlight: %d", responseCode)
                        SpotlightIntegration.a(connection)
                    }
                } catch (e: Exception) {
                    logger.log(SentryLevel.ERROR, "An exception occurred while creating the connection to spotlight.", e)
                }
            }
            24 -> {
                val collector = target as io.sentry.android.core.a_2
                val transportState = arg as io.sentry.transport.f_2
                // The state value is stored first and the flag is cleared second.
                collector.o = transportState.b()
                collector.p.set(false)
            }
            25 -> {
                val integration = target as AnrIntegration
                val options = arg as SentryAndroidOptions
                val lock = integration.j
                synchronized(lock) {
                    // integration.a runs only while integration.i is false, and that flag is
                    // tested while holding integration.j.
                    if (!integration.i) integration.a(options)
                }
            }
            26 -> installOnce()
            27 -> {
                val frameTracker = target as io.sentry.android.core.internal.util.k_2
                try {
                    // If fetching the Choreographer fails, the error is logged and q keeps its
                    // previous value.
                    frameTracker.q = Choreographer.getInstance()
                } catch (e: Throwable) {
                    (arg as ILogger).log(SentryLevel.ERROR, "Error retrieving Choreographer instance. Slow and frozen frames will not be reported.", e)
                }
            }
            else -> {
                val recorder = target as io.sentry.android.replay.y_2
                val viewHierarchyNode = arg as io.sentry.android.replay.viewhierarchy.e_2
                // The recorder's bitmap is drawn on through a new canvas that uses the recorder's
                // matrix. The node receives a DispatchLambda2 built with the recorder, the code 11
                // and that canvas.
                val bitmap = recorder.p
                val canvas = Canvas(bitmap)
                canvas.setMatrix(recorder.r.value as Matrix)
                viewHierarchyNode.c(DispatchLambda2(recorder, 11, canvas))
                // After drawing, the bitmap is handed to l_2 when it is non-null. The u flag is
                // then set and the s flag cleared.
                recorder.l_2?.k(bitmap)
                recorder.u.set(true)
                recorder.s.set(false)
            }
        }
    }

    /**
     * Kind 26 runs this, which follows the same guarded pattern as kind 25. It also requires arg
     * to be a SentryAndroidOptions, otherwise the cast inside the lock throws.
     */
    private fun installOnce() {
        val integration = target as SystemEventsBreadcrumbsIntegration
        val options = arg as SentryOptions
        synchronized(integration.m) {
            if (!integration.l) {
                integration.a(options as SentryAndroidOptions)
            }
        }
    }
}
