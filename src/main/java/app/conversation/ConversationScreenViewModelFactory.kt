/*
 * Supplies ViewModelProvider with the conversation screen's view model, built from the services
 * and settings given to the constructor.
 */
package app.conversation

import android.app.Activity
import android.os.Bundle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.actions.ActionHandler
import app.conversation2.ConversationKit
import app.features.FeatureFlagManager
import app.messaging.MessagingCallbacks
import settings.MessagingSettings
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

/** Makes the conversation screen's view model for one conversation (or the user's current one). */
class ConversationScreenViewModelFactory(
    private val messagingSettings: MessagingSettings,
    private val conversationKit: ConversationKit,
    private val entryMapper: EntryMapper,
    private val messagingStorage: MessagingStorage,
    private val actionHandler: ActionHandler,
    private val sdkCoroutineScope: CoroutineScope,
    private val conversationId: String?,
    private val featureFlagManager: FeatureFlagManager,
    private val activity: Activity,
    private val extras: Bundle?,
    private val callbacks: MessagingCallbacks
) : ViewModelProvider.Factory {
    /**
     * create builds a ConversationViewModel on Dispatchers.IO with the settings' title, the kit,
     * mapper and storage, and the conversation id. When that id is null, the view model falls back
     * to the conversation in its state or the user's first one. The cast to T is unchecked, so the
     * factory fits only requests for ConversationViewModel.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        ConversationViewModel(conversationKit, entryMapper, messagingStorage, Dispatchers.IO, conversationId, messagingSettings.title) as T
}
