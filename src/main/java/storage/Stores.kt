package storage

import android.content.SharedPreferences
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.Dispatchers
import org.json.JSONObject
import config.JwtCredentials
import zendesk.conversationkit.android.model.Conversation
import zendesk.conversationkit.android.model.ProactiveMessage
import zendesk.conversationkit.android.model.User

/** A key-value store on the device's shared preferences. */
class KeyValueStore(private val preferences: SharedPreferences) {
    fun <T> put(key: String, value: T?, type: Class<T>) {
        preferences.edit().apply { if (value == null) remove(key) else putString(key, value.toString()) }.commit()
    }

    @Suppress("UNCHECKED_CAST")
    fun <T> get(key: String, type: Class<T>): T? = preferences.getString(key, null) as T?

    fun remove(key: String) = preferences.edit().remove(key).commit()

    fun clear() = preferences.edit().clear().commit()
}

/** The user of one app, kept on the device (without its conversations, which the server keeps). */
class UserStorage(private val store: KeyValueStore) {
    val dispatcher = Dispatchers.IO

    fun getUser(): User? = store.get("USER", String::class.java)?.let { json ->
        val o = JSONObject(json)
        User(
            o.getString("id"), o.optString("jwt", null)?.let { JwtCredentials(it) }, o.optString("givenName", null),
            o.optString("surname", null), emptyList(), o.optString("sessionToken", null), o.optString("jwt", null)
        )
    }

    fun saveUser(user: User) = store.put(
        "USER",
        JSONObject().put("id", user.id).put("givenName", user.givenName).put("surname", user.surname)
            .put("sessionToken", user.sessionToken).put("jwt", user.jwt).toString(),
        String::class.java
    )

    fun clear() = store.clear()
}

/** The conversations the client has seen, kept in memory. */
class ConversationStore {
    val dispatcher = Dispatchers.IO
    private val conversations = ConcurrentHashMap<String, Conversation>()

    fun saveConversation(conversation: Conversation) {
        conversations[conversation.id] = conversation
    }

    fun getConversation(conversationId: String): Conversation? = conversations[conversationId]

    fun deleteConversation(conversationId: String) {
        conversations.remove(conversationId)
    }

    fun getAll(): List<Conversation> = conversations.values.toList()

    fun clear() = conversations.clear()
}

/** Proactive messages shown to the user, by id. */
class ProactiveMessageStore {
    val dispatcher = Dispatchers.IO
    val messages = ConcurrentHashMap<Int, ProactiveMessage>()

    fun findProactiveMessage(id: Int) = messages[id]
    fun getProactiveMessage(id: Int) = messages[id]
    fun remove(id: Int) = messages.remove(id)
}

/** Events kept while offline, sent later. */
class EventStorage {
    val dispatcher = Dispatchers.IO
    val events = ArrayList<Any?>()

    fun sendOffline(event: Any?) {
        synchronized(events) { events.add(event) }
    }

    fun trim(count: Int) {
        synchronized(events) { while (events.size > count) events.removeAt(0) }
    }
}

/** Holds the local conversation cache. */
class StorageHolder {
    val conversationCache = app.chat.session.ConversationCache(1)
}
