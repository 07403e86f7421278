/*
 * Builds the system image-capture intent and passes it, with the activity launcher and a false
 * flag, to the controller's launch method.
 */
package app.conversation

import android.content.Intent
import app.launcher.ActivityLauncher
import kotlinx.coroutines.CoroutineScope

internal class CameraCaptureLauncher(
    private val controller: ConversationController,
    private val activityLauncher: ActivityLauncher,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val intent = Intent("android.media.action.IMAGE_CAPTURE")
        controller.launch(activityLauncher, false, intent)
    }
}
