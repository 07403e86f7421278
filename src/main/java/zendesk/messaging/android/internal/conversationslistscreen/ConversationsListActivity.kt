/*
 * Hosts the conversations-list screen. onCreate sets the layout and closes at once when e_2.h()
 * yields no component; otherwise it starts the initializer, which fills the injected fields and
 * then calls m(). m() builds the view model through factory h and binds the screen view's four
 * callbacks to it and to new-conversation creation. The order matters: onStart's setup and
 * requestNextPage both need the view model that m() assigns. Every coroutine runs in scope, which
 * onDestroy cancels.
 */
package zendesk.messaging.android.internal.conversationslistscreen

import android.app.Activity
import android.os.Bundle
import android.support.v4.media.session.e_2
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import app.features.FeatureFlagManager
import app.settings.UserColors
import com.ht.iq.R
import app.chat.session.DispatchLambda
import conversationslist.ConversationsListInitializer
import conversationslist.ConversationsListSetup
import conversationslist.ConversationsListViewModel
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch
import permission.RuntimePermission
import screen.ConversationListScreen
import settings.MessagingSettings

/**
 * The conversations-list screen: the user's conversations from the messaging client; a tap opens
 * one, the button starts a new one.
 */
class ConversationsListActivity : Activity(), ViewModelStoreOwner {
    /**
     * The activity's own store, so the view model lasts as long as this instance keeps it;
     * onDestroy decides when it is cleared.
     */
    override val viewModelStore = ViewModelStore()
    @JvmField val scope = MainScope()
    internal lateinit var conversationsListScreenViewModel: ConversationsListViewModel
    lateinit var conversationListScreen: ConversationListScreen
    @JvmField var h: ViewModelProvider.Factory? = null
    @JvmField var o = RuntimePermission { flowOf(emptyList()) }
    @JvmField var p: List<String> = emptyList()
    lateinit var featureFlagManager: FeatureFlagManager
    lateinit var messagingSettings: MessagingSettings
    lateinit var userLightColors: UserColors
    lateinit var userDarkColors: UserColors

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.zma_screen_conversations_list)
        // This runs after setContentView but before any coroutine is launched, so a finishing
        // activity never starts the initializer.
        if (e_2.h()?.component == null) {
            finish()
            return
        }
        // The initializer injects h and the settings from the screen's graph, then calls m().
        scope.launch(start = CoroutineStart.UNDISPATCHED) { ConversationsListInitializer(this@ConversationsListActivity).initialize() }
    }

    override fun onStart() {
        super.onStart()
        // Setup is skipped until m() has assigned the view model, because reading the lateinit
        // property earlier would throw; a start that comes before m() therefore runs no setup.
        if (::conversationsListScreenViewModel.isInitialized) scope.launch { ConversationsListSetup(this@ConversationsListActivity).setup() }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels any initializer, setup or new-conversation coroutine still in flight, so none of
        // them resumes after the activity is destroyed.
        scope.cancel()
        // A configuration change recreates the activity, so its view models are cleared only when
        // it goes away for good.
        if (!isChangingConfigurations) viewModelStore.clear()
    }

    /** Builds the view model from the injected factory and wires the screen's controls to it. */
    fun m() {
        // h!! throws if the factory was never injected, so m() must run after injection; the
        // provider returns the store's existing instance of this class if it holds one.
        conversationsListScreenViewModel = ViewModelProvider(this, h!!)[ConversationsListViewModel::class.java]
        val screen = findViewById<ConversationsListScreenView>(R.id.zma_conversations_list_screen)!!
        screen.onConversationClicked = { id -> DispatchLambda(9, this).invoke(id) }
        screen.onLoadMoreClicked = { conversationsListScreenViewModel.loadMoreConversations() }
        screen.onRetryClicked = { requestNextPage() }
        // The new conversation is created in scope, so leaving the screen cancels the request.
        screen.onNewConversationClicked = {
            scope.launch {
                val created = e_2.h()!!.conversationKit.createConversation(null)
                // Any result that is not a PaginationSuccess holding a Conversation leaves the
                // screen as it is; otherwise the new conversation opens through the same dispatch
                // as a tapped row.
                val conversation = (created as? app.conversation2.PaginationSuccess)?.value as? zendesk.conversationkit.android.model.Conversation
                if (conversation != null) DispatchLambda(9, this@ConversationsListActivity).invoke(conversation.id)
            }
        }
        conversationListScreen = screen
    }

    /** No conversations: the user starts one. */
    fun onEmpty() {
        // Moves focus to the new-conversation button, so the user's next step is starting a
        // conversation.
        findViewById<android.view.View>(R.id.zma_new_conversation)!!.requestFocus()
    }

    /** The list arrived. */
    fun onLoaded() {
        // Hides retry once a list has loaded, even if an earlier attempt had failed.
        findViewById<android.view.View>(R.id.zma_list_retry)!!.visibility = android.view.View.GONE
    }

    /**
     * Called by the retry button; like onStart, it needs m() to have run first, or the lateinit
     * view model throws.
     */
    fun requestNextPage() = conversationsListScreenViewModel.requestNextPage()
}
