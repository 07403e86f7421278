package factory

import action.ActionHandler
import action.ConversationKit
import android.content.Context
import kotlinx.coroutines.CoroutineScope
import storage.ConversationStore
import storage.KeyValueStore
import storage.UserStorage

/** Creates the client's stores on the device. */
class ServiceFactory(val context: Context) {
    private fun preferences(name: String) = KeyValueStore(context.getSharedPreferences(name, Context.MODE_PRIVATE))

    fun conversationStorage() = ConversationKit(preferences("zendesk.conversationkit"))

    fun userStorage(appId: String) = UserStorage(preferences("zendesk.conversationkit.app.$appId"))

    fun createDispatcher() = ConversationStore()
}

/** Where actions are run: the scope, and the handler they go to. */
class ActionDispatcher {
    var scope: CoroutineScope? = null
    var handler: Any? = null
}
