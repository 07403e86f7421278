package app.chat.session

import android.util.Base64
import kotlinx.coroutines.Dispatchers
import org.json.JSONObject
import zendesk.conversationkit.android.internal.user.Jwt

/** The message property that carries the id the client gave a message before sending it. */
const val PROPERTY_CLIENT_MESSAGE_ID = "clientMessageId"

/**
 * Local cache of conversation items and JWT reader; kind tells the role an instance is made for.
 */
class ConversationCache(@JvmField val kind: Int) {
    /** The document reader's RFID notification codes to ignore in passive authentication. */
    @JvmField
    var paIgnoreNotificationCodes: Any? = null

    /** The loading rendering's state, as the conversation screen's mapper builds it (kind 4). */
    @JvmField
    var value: Any? = null

    /** kind 1: the message receipt rendering's builder (its state). */
    @JvmField
    var target: Any? = null

    val dispatcher = Dispatchers.IO
    val items = LinkedHashMap<Any, Any>()

    /** Reads the external id from a JWT's payload. */
    fun parseJwt(token: String): Result<Jwt> = runCatching {
        val payload = token.split(".")[1]
        val claims = JSONObject(String(Base64.decode(payload, Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)))
        Jwt.Unified(claims.getString("external_id"))
    }

    fun saveItems(list: List<Any>) = synchronized(items) { list.forEach { items[it] = it } }

    fun syncItems(list: List<Any>) = synchronized(items) {
        items.clear()
        list.forEach { items[it] = it }
    }

    fun clear() = synchronized(items) { items.clear() }

    fun refresh() = synchronized(items) { items.entries.retainAll { it.value != null } }
}
