/*
 * Keeps the messaging client's state in several stores. UserStorage turns the user into JSON text
 * and saves it in shared preferences through KeyValueStore. ConversationStore reaches an in-memory
 * TypedStore through suspend calls on the IO dispatcher. Proactive messages and offline events sit
 * in in-memory collections, which last only while the process runs.
 */
package storage

import android.content.SharedPreferences
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject
import config.JwtCredentials
import zendesk.conversationkit.android.model.Conversation
import zendesk.conversationkit.android.model.ProactiveMessage
import zendesk.conversationkit.android.model.User

/** A key-value store on the device's shared preferences. */
class KeyValueStore(private val preferences: SharedPreferences) {
    /**
     * The type argument is not read. A non-null value is saved as its toString text, and null
     * removes the key. commit writes before it returns, and its success flag is dropped.
     */
    fun <T> put(key: String, value: T?, type: Class<T>) {
        preferences.edit().apply { if (value == null) remove(key) else putString(key, value.toString()) }.commit()
    }

    /**
     * No conversion happens: the stored string is returned as T, and a missing key gives null.
     */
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
        // The one jwt text fills two slots: the credentials slot, wrapped in JwtCredentials, and
        // the last slot. The list slot is passed empty.
        User(
            o.getString("id"), o.optString("jwt", null)?.let { JwtCredentials(it) }, o.optString("givenName", null),
            o.optString("surname", null), emptyList(), o.optString("sessionToken", null), o.optString("jwt", null)
        )
    }

    /**
     * org.json drops a key that is put with null, so a null field is left out and reads back as
     * null through optString.
     */
    fun saveUser(user: User) = store.put(
        "USER",
        JSONObject().put("id", user.id).put("givenName", user.givenName).put("surname", user.surname)
            .put("sessionToken", user.sessionToken).put("jwt", user.jwt).toString(),
        String::class.java
    )

    fun clear() = store.clear()
}

/** The conversations the client has seen, by id; each call runs one of the store's lambdas. */
open class ConversationStore {
    val dispatcher = Dispatchers.IO
    @JvmField val i = TypedStore()

    /**
     * Each call builds its lambda with this store and hands it to run, which executes it on the IO
     * dispatcher through withContext.
     */
    suspend fun saveConversation(conversation: Conversation) = run<Unit>(app.chat.session.SaveConversationLambda(this, conversation, null))

    suspend fun getConversation(conversationId: String) = run<Conversation?>(app.chat.session.LoadStoredValueLambda(this, conversationId, null))

    suspend fun deleteConversation(conversationId: String) = run<Unit>(app.chat.session.RemoveStoredValueLambda(this, conversationId, null))

    /**
     * Reads the map directly, without switching dispatcher, and keeps only the Conversation
     * values.
     */
    fun getAll(): List<Conversation> = i.values().filterIsInstance<Conversation>()

    suspend fun clear() = run<Unit>(app.chat.session.ClearStoreLambda(this, null))

    @Suppress("UNCHECKED_CAST")
    private suspend fun <T> run(block: Function2<*, *, *>): T = withContext(dispatcher, block as suspend CoroutineScope.() -> T)
}

/** Values by key, kept while the client runs: a puts, b reads (type, key), d removes. */
class TypedStore {
    private val values = ConcurrentHashMap<String, Any>()

    fun <T> a(key: String, value: T?, type: Class<T>) {
        // ConcurrentHashMap rejects null values, so a null value removes the key instead.
        if (value == null) values.remove(key) else values[key] = value
    }

    fun b(type: Class<*>, key: String): Any? = values[key]

    fun d(key: String) {
        values.remove(key)
    }

    fun clear() = values.clear()

    fun values(): Collection<Any> = values.values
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
        // ArrayList is not thread-safe, so both adding and trimming lock on the list itself.
        synchronized(events) { events.add(event) }
    }

    fun trim(count: Int) {
        // Drops events from the front, oldest first, until at most count remain. Five events
        // trimmed to 3 lose the first two, and a count of 0 or less empties the list.
        synchronized(events) { while (events.size > count) events.removeAt(0) }
    }
}

/** Holds the local conversation cache. */
class StorageHolder {
    val conversationCache = app.chat.session.ConversationCache(1)
}
