/*
 * Connects the activity to its view model. It registers callbacks and permission inputs, applies
 * the theme, and then collects the state flow to render the screen. Callbacks and the screen
 * reference are set before collection starts, because loading calls them. The collect suspends for
 * as long as the calling coroutine lives. The conversation kit listener is attached on
 * subscription and detached on completion, so events are handled only while the screen is
 * collecting.
 */
package conversationslist

import app.util.JsonHelper
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.onSubscription
import theme.ColorTheme
import zendesk.messaging.android.internal.conversationslistscreen.ConversationsListActivity

internal class ConversationsListSetup(private val activity: ConversationsListActivity) {
    suspend fun setup() {
        val viewModel = activity.conversationsListScreenViewModel
        val screen = activity.conversationListScreen
        viewModel.setEmptyListener { activity.onEmpty() }
        viewModel.setLoadCompleteListener { activity.onLoaded() }
        // If the failed callback is triggered, it starts another load through requestNextPage.
        viewModel.setFailedListener { viewModel.requestNextPage() }
        viewModel.setStartedListener { viewModel.loadMoreConversations() }
        viewModel.setRuntimePermissionsHandler(activity.o)
        viewModel.setPermissionsToRequest(activity.p)
        viewModel.conversationListScreen = screen
        viewModel.setOnPermissionsGranted { activity.requestNextPage() }
        val viewModel2 = activity.conversationsListScreenViewModel
        val featureFlagManager = activity.featureFlagManager
        val messagingSettings = activity.messagingSettings
        val lightColors = activity.userLightColors
        val darkColors = activity.userDarkColors
        // The theme is applied before ColorTheme.current is read, so the state picks up the theme
        // just set.
        JsonHelper.applyTheme(activity, featureFlagManager.config, messagingSettings, lightColors, darkColors)
        viewModel2.setColorTheme(ColorTheme.current)
        val viewModel3 = activity.conversationsListScreenViewModel
        viewModel3.screenStateHolder
            .onSubscription {
                viewModel3.conversationKit.addEventListener(viewModel3.conversationKitEventListener)
            }
            .onStart {
                // onStart's action finishes before the upstream flow is collected. This means the
                // first page load, including any permission request it makes, completes before the
                // listener is added and before the first render. The StateFlow then delivers the
                // resulting state as its first value.
                viewModel3.loadConversations(viewModel3.conversationKit.currentUser())
            }
            .onCompletion {
                viewModel3.conversationKit.removeEventListener(viewModel3.conversationKitEventListener)
            }
            .collect { state -> viewModel3.conversationListScreen?.render(state) }
    }
}
