/*
 * Builds a NotificationController for the client from the channel key, title and
 * multi-conversation flag. It then gives the controller a MessagingComponent that shares its flag
 * manager and coroutine scope, zeroes the unread count and stores the controller in e_2.a.
 */
package app.notifications

import android.app.NotificationManager
import android.content.Context
import android.support.v4.media.session.e_2
import app.config.MessagingConfig
import app.conversation2.ConversationKit
import app.delegate.StateHolder
import app.events.EventHandler
import app.features.FeatureFlagManager
import app.features.FeatureSettings
import app.notifications.data.NotificationDataStore
import app.scheduling.Scheduler
import app.session.SessionManager
import settings.MessagingSettings
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import setup.Credentials

/**
 * Sets up the messaging screens for a started client: the controller that opens them and posts
 * message notifications, kept where the screens look for it.
 */
fun startMessagingScreens(
    context: Context, conversationKit: ConversationKit, channelKey: String, title: String, multiConversations: Boolean
): NotificationController {
    // Cancels the Job of the scope held by e_2.a from an earlier call, stopping the coroutines
    // running in it; on a first call e_2.a is null and this step is skipped.
    e_2.a?.coroutineScope?.let { (it.coroutineContext[kotlinx.coroutines.Job])?.cancel() }
    // SupervisorJob keeps one failing child coroutine from cancelling the others in this scope.
    val controller = NotificationController(
        MessagingConfig(Credentials(channelKey), title, multiConversations),
        SessionManager(),
        conversationKit,
        EventHandler(),
        FeatureSettings(multiConversations),
        CoroutineScope(SupervisorJob() + Dispatchers.Main),
        ConversationLauncher(context),
        NotificationDataStore(context.getSystemService(NotificationManager::class.java)),
        ConversationTracker(),
        StateHolder(),
        Scheduler(),
        FeatureFlagManager(true)
    )
    controller.component = MessagingComponent(
        context, conversationKit, MessagingSettings(title, "", null), controller.featureFlagManager, controller.coroutineScope
    )
    MessageCounter.count = 0
    // Stored only after component is set, so a controller read from e_2.a already has its
    // component.
    e_2.a = controller
    return controller
}
