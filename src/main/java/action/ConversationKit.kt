package action

import java.util.UUID
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import model.ConversationStatus
import model.DbManager
import storage.KeyValueStore

/**
 * The client's own store: client id, visit type, status, push token and SDK id.
 */
class ConversationKit(@JvmField val keyValueStore: KeyValueStore) {

    val dispatcher = Dispatchers.IO

    /** The stored client id and visit status, as delegated properties (PROPERTIES[0] and [1]). */
    @JvmField val valueStore = StoredValue(keyValueStore, "CLIENT_ID")
    @JvmField val statusStore = StoredValue(keyValueStore, "VISIT_TYPE")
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

    /**
     * The client's status (suspendCall in its state holder SuspendCallState): the stored one, or
     * NEW when none is stored, saved by name through the store's lambda.
     */
    suspend fun fetchClientState(): ConversationStatus {
        val status = storedStatus?.let { ConversationStatus.valueOf(it) } ?: ConversationStatus.NEW
        run<Unit>(SaveStatusContinuation(this, status, null))
        return status
    }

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
