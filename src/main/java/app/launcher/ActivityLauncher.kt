package app.launcher

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import kotlinx.coroutines.CompletableDeferred

/**
 * Starts pickers and permission requests for a screen; results come back to the screen's
 * onActivityResult / onRequestPermissionsResult under these request codes.
 */
class ActivityLauncher(private val activity: Activity) {
    private var pending: CompletableDeferred<Map<String, Boolean>>? = null

    fun launch(intent: Intent, requestCode: Int) {
        activity.startActivityForResult(intent, requestCode)
    }

    /** Requests the permissions and suspends until the screen hands the answer to [onPermissionsResult]. */
    suspend fun awaitPermissions(permissions: List<String>): Map<String, Boolean> {
        val answer = CompletableDeferred<Map<String, Boolean>>()
        // A request still waiting is superseded: it ends unanswered.
        pending?.complete(emptyMap())
        pending = answer
        activity.requestPermissions(permissions.toTypedArray(), PERMISSIONS)
        return answer.await()
    }

    fun onPermissionsResult(permissions: Array<out String>, grantResults: IntArray) {
        pending?.complete(permissions.indices.associate { permissions[it] to (grantResults.getOrNull(it) == PackageManager.PERMISSION_GRANTED) })
        pending = null
    }

    companion object {
        const val PICK = 1
        const val PERMISSIONS = 2
    }
}
