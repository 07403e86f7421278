package app.permissions

import app.launcher.ActivityLauncher
import kotlin.coroutines.Continuation

/** Asks for the permissions through the launcher and waits for the answer: permission to granted. */
class PermissionRequestBlock(
    private val launcher: ActivityLauncher,
    private val permissions: List<String>,
    continuation: Continuation<*>?
) {
    suspend fun request(): Map<String, Boolean> = launcher.awaitPermissions(permissions)
}
