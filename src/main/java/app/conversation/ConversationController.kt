package app.conversation

import android.content.Intent
import app.features.FeatureFlagManager
import app.launcher.ActivityLauncher
import app.notifications.AttachmentHelper
import app.notifications.MediaSourceHandler
import app.repository.ConversationRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import zendesk.messaging.android.internal.conversationscreen.ConversationActivity

/**
 * Joins the conversation screen to its view model: the typing repository, the attachment and link
 * handling, and the factories of the composer's callbacks.
 */
class ConversationController(
    @JvmField val activity: ConversationActivity,
    @JvmField val viewModel: ConversationViewModel,
    @JvmField val scope: CoroutineScope
) {
    @JvmField val coroutineScope = scope
    @JvmField val repository = ConversationRepository(viewModel, scope, scope)
    @JvmField val attachmentHelper = AttachmentHelper(activity)
    @JvmField val featureFlagManager = android.support.v4.media.session.e_2.h()?.featureFlagManager ?: FeatureFlagManager(true)
    @JvmField val uriHandler: MediaSourceHandler = app.bridge.CallbackHandler(29, activity)

    /** Called with the conversation id when the screen shows a conversation: marks it read. */
    @JvmField val conversationCallback: (String?) -> Unit = { id ->
        if (id != null) viewModel.dispatch(SendActivity(model.ConversationEventType.CONVERSATION_READ, id))
    }

    /** Starts a picker (gallery or camera); allowMultiple lets the user pick several images. */
    fun launch(launcher: ActivityLauncher, allowMultiple: Boolean, intent: Intent) {
        launcher.launch(intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, allowMultiple), ActivityLauncher.PICK)
    }

    fun requestPermissions(launcher: ActivityLauncher, permissions: List<String>) {
        coroutineScope.launch { PermissionRequester(launcher, permissions, this@ConversationController).invoke(this) }
    }

    /** Redraws the screen's attachment options after the device or permissions changed. */
    fun update() {
        viewModel.stateFlow.value = ConversationRenderer(this, viewModel, viewModel.currentConversationId(), viewModel.stateFlow.value, 0)
            .invoke(viewModel.stateFlow.value) as CapturePresenter
    }
}
