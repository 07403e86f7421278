/*
 * Hosts the conversation screen. onCreate inflates the layout and launches m on the main scope. m
 * builds the view model in this activity's own ViewModelStore and then sets the controller u, so
 * the lifecycle methods treat a non-null u as a sign that setup is done. After that, onStop
 * persists the composer, and picked files or a camera photo become UploadFile entries for an
 * UploadsListener. attach chooses the gallery, the camera or a camera permission request.
 */
package zendesk.messaging.android.internal.conversationscreen

import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import java.io.File
import android.os.Bundle
import android.app.Activity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import android.support.v4.media.session.e_2
import app.conversation.ActivityUpdateTask
import app.conversation.CameraCaptureLauncher
import app.conversation.ConversationActivityStartup
import app.conversation.ConversationController
import app.conversation.ConversationViewModel
import app.conversation.ConversationScreenViewModelFactory
import app.conversation.EntryMapper
import app.actions.ActionHandler
import app.messaging.MessagingCallbacks
import app.conversation.UploadFile
import app.conversation.UploadsListener
import app.launcher.ActivityLauncher
import app.notifications.ActivityUpdater
import app.notifications.AttachmentHelper
import app.uploads.UploadSession
import com.ht.iq.R
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * The conversation screen. Opened with CREDENTIALS and, optionally, CONVERSATION_ID; shows that
 * conversation (or the user's current one) from the messaging client.
 */
class ConversationActivity : Activity(), ViewModelStoreOwner {
    @JvmField var n: Job? = null
    @JvmField var t: ActivityLauncher? = null
    @JvmField var u: ConversationController? = null
    lateinit var viewModel: ConversationViewModel
    lateinit var screenView: ConversationScreenView
    /**
     * One session, shared by every UploadsListener this activity starts.
     */
    private val uploads = UploadSession()
    @JvmField val scope = MainScope()
    override val viewModelStore = ViewModelStore()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.zma_screen_conversation)
        screenView = findViewById<ConversationScreenView>(R.id.zma_conversation_screen)!!
        t = ActivityLauncher(this)
        // MainScope dispatches on the main thread, so m runs after onCreate returns.
        scope.launch { m(this@ConversationActivity) }
    }

    override fun onStart() {
        super.onStart()
        // On the first start m may not have run yet, so u is still null; m then makes this same
        // call itself.
        if (u != null) k7.z_2.t(scope, null, 0, ConversationActivityStartup(this, null), 3)
    }

    override fun onDestroy() {
        super.onDestroy()
        scope.cancel()
        // The store is cleared on every destroy, configuration changes included, so each new
        // instance builds a fresh view model in m.
        viewModelStore.clear()
    }

    override fun onStop() {
        super.onStop()
        // m sets viewModel before u, so a non-null u means the lateinit viewModel is initialized.
        if (u != null) scope.launch { viewModel.persistComposer() }
    }

    override fun onResume() {
        super.onResume()
        // Set only while the activity is resumed; onPause clears it.
        ActivityUpdater.current = this
    }

    override fun onPause() {
        super.onPause()
        ActivityUpdater.current = null
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val controller = u ?: return
        // Only a successful PICK answer that carries data is handled, and only after setup.
        if (requestCode != ActivityLauncher.PICK || resultCode != RESULT_OK || data == null) return
        val uris = ArrayList<Uri>()
        data.data?.let { uris.add(it) }
        // Uris come from the single data Uri and from each clip item; a Uri present in both is
        // added twice.
        data.clipData?.let { clip -> for (i in 0 until clip.itemCount) uris.add(clip.getItemAt(i).uri) }
        // A returned Bitmap in the data extra is saved as a quality-90 JPEG in the cache directory
        // and sent as a file Uri.
        @Suppress("DEPRECATION")
        (data.extras?.get("data") as? Bitmap)?.let { photo ->
            val file = File(cacheDir, "photo-${System.currentTimeMillis()}.jpg")
            file.outputStream().use { photo.compress(Bitmap.CompressFormat.JPEG, 90, it) }
            uris.add(Uri.fromFile(file))
        }
        // A Uri with no last path segment is named "image", and one with no resolver type gets
        // "image/jpeg".
        val files = uris.map { UploadFile(it.toString(), it.lastPathSegment ?: "image", 0L, contentResolver.getType(it) ?: "image/jpeg") }
        if (files.isNotEmpty()) scope.launch { UploadsListener(controller, uploads, 0).emit(files) }
    }

    @Deprecated("Deprecated in Java")
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // t gets the answer before ActivityUpdateTask runs.
        t?.onPermissionsResult(permissions, grantResults)
        scope.launch { ActivityUpdateTask(this@ConversationActivity).run() }
    }

    /** The attach button: the camera when the device has one and it may be used, else the gallery. */
    fun attach(camera: Boolean) {
        val controller = u ?: return
        // Without the camera flag, the attachment intent is launched. With CAMERA granted, the
        // camera launcher runs; otherwise the permission is requested, and its answer arrives in
        // onRequestPermissionsResult.
        if (!camera) {
            controller.launch(t!!, true, AttachmentHelper.attachmentIntent())
        } else if (checkSelfPermission(android.Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            scope.launch { CameraCaptureLauncher(controller, t!!).invoke(this) }
        } else {
            controller.requestPermissions(t!!, listOf(android.Manifest.permission.CAMERA))
        }
    }

    companion object {
        @JvmField var v = 0

        /** Builds the view model and controller from the messaging client, then starts the screen. */
        @JvmStatic
        suspend fun m(activity: ConversationActivity) {
            // A null client, or a client without a component, finishes the screen and leaves u
            // null.
            val client = e_2.h()
            if (client == null) {
                activity.finish()
                return
            }
            val component = client.component ?: run { activity.finish(); return }
            val conversationId = activity.intent.getStringExtra("CONVERSATION_ID")
            val factory = ConversationScreenViewModelFactory(
                component.messagingSettings, component.conversationKit, EntryMapper(), component.messagingStorageProvider.get(),
                ActionHandler(6), component.sdkCoroutineScope, conversationId, component.featureFlagManager, activity,
                activity.intent.extras, MessagingCallbacks()
            )
            activity.viewModel = ViewModelProvider(activity, factory)[ConversationViewModel::class.java]
            activity.u = ConversationController(activity, activity.viewModel, activity.scope)
            k7.z_2.t(activity.scope, null, 0, ConversationActivityStartup(activity, null), 3)
        }
    }
}
