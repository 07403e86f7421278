package app.launcher

import android.app.Activity
import android.content.Intent

/**
 * Starts pickers and permission requests for a screen; results come back to the screen's
 * onActivityResult / onRequestPermissionsResult under these request codes.
 */
class ActivityLauncher(private val activity: Activity) {
    fun launch(intent: Intent, requestCode: Int) {
        activity.startActivityForResult(intent, requestCode)
    }

    fun requestPermissions(permissions: List<String>) {
        activity.requestPermissions(permissions.toTypedArray(), PERMISSIONS)
    }

    companion object {
        const val GALLERY = 1
        const val CAMERA = 2
        const val PERMISSIONS = 3
    }
}
