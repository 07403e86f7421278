package notifications

import app.notifications.NotificationController
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Removes a message notification the user answered by replying (kind 2) or by opening it. */
class DismissContinuation(
    private val notificationId: Int?,
    private val controller: NotificationController,
    private val kind: Int,
    continuation: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val id = notificationId ?: return
        controller.notificationDataStore.notificationManager?.cancel(id)
        controller.notificationDataStore.notificationIds.remove(id)
    }
}
