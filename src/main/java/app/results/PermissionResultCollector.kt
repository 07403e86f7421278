package app.results

import app.conversation.CameraCaptureLauncher
import app.conversation.ConversationController
import app.launcher.ActivityLauncher
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

/**
 * Acts on the answer to a permission request: for the camera, granted opens it and denied shows
 * the screen's note that explains why the permission is needed.
 */
class PermissionResultCollector(
    private val permissions: List<String>,
    private val controller: ConversationController,
    private val launcher: ActivityLauncher,
    private val kind: Int
) : FlowCollector<Map<String, Boolean>> {
    override suspend fun emit(value: Map<String, Boolean>) {
        // Only the camera's answer changes the screen; the notification permission's needs nothing.
        if (android.Manifest.permission.CAMERA !in permissions) return
        if (permissions.all { value[it] == true }) {
            coroutineScope { CameraCaptureLauncher(controller, launcher).invoke(this) }
        } else {
            controller.viewModel.stateFlow.update { it.copy(showDeniedPermission = true) }
        }
    }
}
