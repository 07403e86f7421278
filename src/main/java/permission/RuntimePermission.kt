package permission

import app.zendesk.attachments.RuntimePermissionState
import kotlinx.coroutines.flow.Flow

/** Asks the user for runtime permissions; each answer arrives on the flow. */
fun interface RuntimePermission {
    fun requestRuntimePermissions(permissions: List<String>): Flow<List<RuntimePermissionState>>
}
