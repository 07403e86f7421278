package app.notifications

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import app.conversation.ConversationIntentBuilder
import app.conversation2.ConversationEvent
import app.conversation2.ConversationListener
import com.ht.iq.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.suspendCancellableCoroutine

/** Opens the conversation screen of a tapped notification. */
class ConversationLauncher(@JvmField val context: Context)

/** The number of messages the user has not seen yet. */
object MessageCounter {
    @JvmField var count = 0

    @JvmStatic
    fun current() = count
}

/**
 * Listens to the messaging client while the controller lives: a message from someone else in a
 * conversation whose screen is not in front raises a notification that opens that conversation.
 */
class ConversationKitEventsTask(private val controller: NotificationController) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val listener = ConversationListener { event ->
            if (event is ConversationEvent.MessageReceived) notify(event)
        }
        controller.conversationKit.addListener(listener)
        try {
            suspendCancellableCoroutine<Unit> { }
        } finally {
            controller.conversationKit.removeListener(listener)
        }
    }

    private fun notify(event: ConversationEvent.MessageReceived) {
        val message = event.message
        if (message.authorId == controller.conversationKit.user?.id) return
        // No notification for a conversation the host muted, nor for the one on screen.
        if (ConversationTracker.isTracked(event.conversationId)) return
        val screen = ActivityUpdater.current as? zendesk.messaging.android.internal.conversationscreen.ConversationActivity
        if (screen?.u?.viewModel?.currentConversationId() == event.conversationId) return
        MessageCounter.count++
        val store = controller.notificationDataStore
        val manager = store.notificationManager ?: return
        val context = controller.conversationLauncher.context
        manager.createNotificationChannel(
            NotificationChannel(CHANNEL, context.getString(R.string.zma_notification_channel), NotificationManager.IMPORTANCE_HIGH)
        )
        val intent = ConversationIntentBuilder(context, controller.config.credentials, event.conversationId).intent
        val text = (message.g as? zendesk.conversationkit.android.model.MessageContent.Text)?.text ?: message.g.type
        val id = event.conversationId.hashCode()
        val notification = Notification.Builder(context, CHANNEL)
            .setSmallIcon(R.drawable.zma_placeholder)
            .setContentTitle(message.b.displayName)
            .setContentText(text)
            .setAutoCancel(true)
            .setContentIntent(PendingIntent.getActivity(context, id, intent, PendingIntent.FLAG_IMMUTABLE))
            .build()
        manager.notify(id, notification)
        if (id !in store.notificationIds) store.notificationIds.add(id)
    }

    private companion object {
        const val CHANNEL = "messaging"
    }
}

/** Keeps the client's connection status in the controller's state. */
class ConnectionStateTask(private val controller: NotificationController) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val listener = ConversationListener { event ->
            if (event is ConversationEvent.ConnectionStatusChanged) controller.stateHolder.connectionStatus = event.status
        }
        controller.conversationKit.addListener(listener)
        try {
            suspendCancellableCoroutine<Unit> { }
        } finally {
            controller.conversationKit.removeListener(listener)
        }
    }
}

/** Reports the feature settings to the host once. */
class FeatureFlagsTask(private val controller: NotificationController) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        @Suppress("UNCHECKED_CAST")
        (controller.eventHandler as (Any?, Any?) -> Unit).invoke("features", controller.featureSettings.multiConversations)
    }
}

/** Forgets the notifications and the unread count. */
class ResetTask(private val controller: NotificationController) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        controller.dismissNotifications(null)
        MessageCounter.count = 0
        controller.stateHolder.unreadCount = 0
    }
}

/** Takes the host's list of conversation ids whose messages raise no notification. */
class ListUpdateTask(private val controller: NotificationController, private val list: List<*>) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        ConversationTracker.activeConversations.clear()
        list.forEach { ConversationTracker.activeConversations.add(it.toString()) }
    }
}

/** Removes every notification shown. */
class ClearTask(private val controller: NotificationController) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        controller.dismissNotifications(null)
    }
}

/** Passes the host's values (e.g. a push payload) on to the host's event handler. */
class MapUpdateTask(private val controller: NotificationController, private val map: Map<*, *>) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        @Suppress("UNCHECKED_CAST")
        (controller.eventHandler as (Any?, Any?) -> Unit).invoke("update", map)
    }
}
