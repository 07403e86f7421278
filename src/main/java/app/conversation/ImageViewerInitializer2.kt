/*
 * Prepares an ImageViewerActivity for use. When e_2.h() yields a component, it builds an
 * EntryMapper and a ConversationScreenViewModelFactory from that component's objects and the
 * activity's intent. It then stores these, along with settings, styles and the feature flag
 * manager, in the activity's fields. After that branch, whatever its outcome, it calls
 * ImageViewerActivity.m and assigns a ConversationRepository. That repository is built from the
 * intent's image uri, a resource color, a handler and the given view state.
 */
package app.conversation

import android.support.v4.media.session.e_2
import androidx.core.content.ContextCompat
import app.actions.ActionHandler
import app.format.ContainerFactory
import app.handlers.ActivityHandler
import app.messaging.MessagingCallbacks
import app.modules.ActivityModule
import app.providers.LabelProviders
import app.repository.ConversationRepository
import app.viewstate.ViewState
import kotlinx.coroutines.CoroutineScope
import zendesk.messaging.android.internal.conversationscreen.ImageViewerActivity

internal class ImageViewerInitializer2(
    private val activity: ImageViewerActivity,
    private val viewState: ViewState?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Injects the activity's dependencies when the messaging component is available.
        val component = e_2.h()?.component
        if (component != null) {
            val extras = activity.intent.extras
            val module = ActivityModule(6)
            val componentImpl = component.componentImpl
            val messagingSettings = componentImpl.messagingSettings
            val sdkConfig = componentImpl.sdkConfig
            val context = componentImpl.context
            // EntryMapper.provide is called only for its effect; nothing it returns is kept.
            EntryMapper.provide(
                sdkConfig,
                componentImpl.featureFlagManager,
                context,
                messagingSettings,
                componentImpl.primaryStyle,
                componentImpl.secondaryStyle
            )
            // A label provider and a time formatter are built twice: one pair feeds the
            // ContainerFactory, the other goes straight to EntryMapper.
            val labelProvider = LabelProviders.provideLabelProvider(module, activity)
            val timeFormatter = e_2.N(module, activity)
            val containerFactory = ContainerFactory(labelProvider, timeFormatter)
            val mapperLabelProvider = LabelProviders.provideLabelProvider(module, activity)
            val mapperTimeFormatter = e_2.N(module, activity)
            val entryMapper = EntryMapper(containerFactory, mapperLabelProvider, mapperTimeFormatter)
            val messagingStorage = componentImpl.messagingStorageProvider.get()
            val actionHandler = ActionHandler(7)
            val callbacks = MessagingCallbacks()
            val conversationKit = componentImpl.conversationKit
            val sdkCoroutineScope = componentImpl.sdkCoroutineScope
            val featureFlagManager = componentImpl.featureFlagManager
            // getStringExtra returns null when the intent has no CONVERSATION_ID extra, and that
            // null is passed on to the factory unchanged.
            val conversationId = activity.intent.getStringExtra("CONVERSATION_ID")
            activity.i = ConversationScreenViewModelFactory(
                messagingSettings,
                conversationKit,
                entryMapper,
                messagingStorage,
                actionHandler,
                sdkCoroutineScope,
                conversationId,
                featureFlagManager,
                activity,
                extras,
                callbacks
            )
            activity.j = componentImpl.messagingSettings
            activity.k = componentImpl.primaryStyle
            activity.l = componentImpl.secondaryStyle
            activity.m = featureFlagManager
        }
        // Runs after the component branch, so any fields set there are already in place.
        ImageViewerActivity.m(activity)
        val imageUri = activity.intent.imageUri
        // The color is resolved through ContextCompat with the activity as context.
        val color = ContextCompat.getColor(activity, 2131034988)
        val handler = ActivityHandler(3, activity)
        // activity.n is read only after m has run.
        activity.h = ConversationRepository(imageUri, color, handler, viewState, activity.n)
    }
}
