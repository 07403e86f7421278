/*
 * Implements MessagingClient for the notification side of messaging. Most calls are handed off as
 * tasks launched on the shared coroutine scope and return before that work runs. Construction also
 * starts three tasks that receive the controller itself. showMessaging starts the conversation
 * screen directly. dismissNotifications hands tracked notification ids to the conversation kit and
 * then clears them.
 */
package app.notifications

import android.content.Context
import android.content.Intent
import app.config.MessagingConfig
import app.conversation2.ConversationKit
import app.delegate.StateHolder
import app.events.EventHandler
import app.features.FeatureFlagManager
import app.features.FeatureSettings
import app.intents.ConversationIntentBuilder
import app.messaging.MessagingClient
import app.notifications.data.NotificationDataStore
import app.scheduling.Scheduler
import app.screen.ActivityLaunchState
import app.session.SessionManager
import app.notifications.ConversationTracker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

public class NotificationController(
    val config: MessagingConfig,
    sessionManager: SessionManager,
    val conversationKit: ConversationKit,
    eventHandler: EventHandler,
    val featureSettings: FeatureSettings,
    @JvmField val coroutineScope: CoroutineScope,
    val conversationLauncher: ConversationLauncher,
    val notificationDataStore: NotificationDataStore,
    val conversationTracker: ConversationTracker,
    val stateHolder: StateHolder,
    val scheduler: Scheduler,
    val featureFlagManager: FeatureFlagManager
) : MessagingClient {
  val eventHandler: Function2<*, *, *> = eventHandler

  /** What the messaging screens are built from; set once messaging is set up. */
  var component: MessagingComponent? = null

  /** The component the screens' graphs take their parent providers from (ConversationsListInitializer). */
  val messagingComponent: MessagingComponent? get() = component

  /**
   * These tasks start as soon as the controller is built, while component is still null.
   */
  init {
    coroutineScope.launch(block = ConversationKitEventsTask(this))
    coroutineScope.launch(block = ConnectionStateTask(this))
    coroutineScope.launch(block = FeatureFlagsTask(this))
  }

  override fun showMessaging(context: Context) {
    val intent = ConversationIntentBuilder(context, config).intent
    // FLAG_ACTIVITY_NEW_TASK is needed when context is not an Activity. The same flag is recorded
    // in ActivityLaunchState.
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    ActivityLaunchState.launchFlags = Intent.FLAG_ACTIVITY_NEW_TASK
    context.startActivity(intent)
  }

  /**
   * The reset runs later in the scope, and this call does not wait for it.
   */
  override fun reset() {
    coroutineScope.launch(block = ResetTask(this))
  }

  override fun updateList(list: List<*>) {
    coroutineScope.launch(block = ListUpdateTask(this, list))
  }

  override fun clear() {
    coroutineScope.launch(block = ClearTask(this))
  }

  override fun updateMap(map: Map<*, *>) {
    coroutineScope.launch(block = MapUpdateTask(this, map))
  }

  override fun messageCount(): Int = MessageCounter.current()

  // Hands every tracked notification except excludedId to the conversation kit, then cancels all of them.
  suspend fun dismissNotifications(excludedId: Int?) {
    // filter copies the ids, so clearing the store's list later does not disturb the loop. With a
    // null excludedId every id is included.
    val ids = notificationDataStore.notificationIds.filter { it != excludedId }
    for (id in ids) {
      conversationKit.dismissNotification(id)
    }
    // cancelAll also cancels the excluded notification and is skipped when no manager is set.
    notificationDataStore.notificationManager?.cancelAll()
    // The whole list is cleared, including excludedId.
    notificationDataStore.notificationIds.clear()
  }
}
