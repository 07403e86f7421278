package action

import java.util.UUID
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import model.DbManager
import storage.KeyValueStore

/**
 * The client's own store: client id, visit type, status, push token and SDK id.
 */
class ConversationKit(@JvmField val keyValueStore: KeyValueStore) {

    val dispatcher = Dispatchers.IO

    /** The stored client id and status, as delegated properties (PROPERTIES[0] and [1]). */
    @JvmField val valueStore = StoredValue(keyValueStore, "CLIENT_ID")
    @JvmField val statusStore = StoredValue(keyValueStore, "STATUS")
    var storedClientId by valueStore
    var storedStatus by statusStore

    /** The stored client id, or a new one saved with the visit type NEW. */
    suspend fun clientId(): String {
        run<String?>(ReadClientIdContinuation(this, null))?.let { return it }
        val clientId = UUID.randomUUID().toString().replace("-", "")
        run<Unit>(SaveClientIdContinuation(this, clientId, null))
        run<Unit>(SaveVisitTypeContinuation(this, null))
        return clientId
    }

    /** Runs one of the store's suspend lambdas on the store's dispatcher. */
    @Suppress("UNCHECKED_CAST")
    private suspend fun <T> run(block: Function2<*, *, *>): T =
        withContext(dispatcher, block as suspend CoroutineScope.() -> T)

    companion object {
        @JvmField val PROPERTIES: Array<KProperty<*>> = arrayOf(ConversationKit::storedClientId, ConversationKit::storedStatus)
    }

    suspend fun getClientId() = clientId()

    suspend fun fetchClientId() = clientId()

    fun pushToken(): String? = keyValueStore.get("PUSH_TOKEN", String::class.java)

    fun getPushToken() = pushToken()

    fun savePushToken(token: String) = keyValueStore.put("PUSH_TOKEN", token, String::class.java)

    fun accessToken(): String? = keyValueStore.get("SDK_ID", String::class.java)

    fun setSdkId(sdkId: DbManager) = keyValueStore.put("SDK_ID", sdkId.value, String::class.java)

    fun saveStatus(status: String) = keyValueStore.put("STATUS", status, String::class.java)

    fun fetchClientState(): Map<String, String?> = mapOf(
        "clientId" to keyValueStore.get("CLIENT_ID", String::class.java),
        "visitType" to keyValueStore.get("VISIT_TYPE", String::class.java),
        "status" to keyValueStore.get("STATUS", String::class.java)
    )

    fun clear() = keyValueStore.clear()
}

/** A value of the client's store under one key, as a property delegate (x reads it, N writes it). */
class StoredValue(private val keyValueStore: KeyValueStore, private val key: String) : ReadWriteProperty<Any?, String?> {
    override fun getValue(thisRef: Any?, property: KProperty<*>): String? = keyValueStore.get(key, String::class.java)

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: String?) {
        if (value == null) keyValueStore.remove(key) else keyValueStore.put(key, value, String::class.java)
    }

    fun x(thisRef: Any?, property: KProperty<*>) = getValue(thisRef, property)

    fun N(thisRef: Any?, property: KProperty<*>, value: String?) = setValue(thisRef, property, value)
}
