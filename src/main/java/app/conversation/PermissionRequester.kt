/*
 * Requests the given permissions through the activity launcher. A PermissionFlow wraps a
 * PermissionRequestBlock, and a PermissionResultCollector that also holds the permissions,
 * controller and launcher consumes its results.
 */
package app.conversation

import app.flows.PermissionFlow
import app.launcher.ActivityLauncher
import app.permissions.PermissionRequestBlock
import app.results.PermissionResultCollector
import kotlinx.coroutines.CoroutineScope

internal class PermissionRequester(
    private val launcher: ActivityLauncher,
    private val permissions: List<String>,
    private val controller: ConversationController,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        PermissionFlow(
            1,
            PermissionRequestBlock(
                launcher,
                permissions,
                null
            )
        )
            .collect(
                PermissionResultCollector(
                    permissions,
                    controller,
                    launcher,
                    1
                )
            )
    }
}
