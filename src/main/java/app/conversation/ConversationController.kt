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

    /** The factories and callbacks ConversationCallbacks (kind 1) binds the screen's rendering to. */
    @JvmField val sendTextMessageFactory = ConversationActionFactory(this, 0)
    @JvmField val onSendPostbackMessage = ConversationActionFactory(this, 1)
    @JvmField val onAttachButtonClicked: (android.view.View) -> Unit = {
        val state = viewModel.stateFlow.value
        activity.attach(state.cameraSupported && !state.gallerySupported)
    }
    @JvmField val onCarouselAction = ReaderSender(0, this)
    @JvmField val formChangedFactory = ReaderSender(1, this)
    @JvmField val loadMoreFactory = ReaderSender(2, this)
    @JvmField val onDeniedPermissionActionClicked: () -> Unit = {}
    @JvmField val onDeniedPermissionDismissed = ActionListener(this, 0)
    @JvmField val lambda = ActionListener(this, 1)
    @JvmField val onSeeLatestClickedListener = ActionListener(this, 2)

    /** Called with the conversation id on each typing event of the composer (ConversationLoader kind 1). */
    @JvmField val conversationCallback: (String?) -> Unit = { id -> ConversationLoader(id, this).invoke() }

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
