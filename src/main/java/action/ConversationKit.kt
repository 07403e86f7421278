package action

import java.util.UUID
import kotlinx.coroutines.Dispatchers
import model.DbManager
import storage.KeyValueStore

/**
 * The client's own store: client id, visit type, status, push token and SDK id.
 */
class ConversationKit(@JvmField val keyValueStore: KeyValueStore) {

    val dispatcher = Dispatchers.IO

    suspend fun clientId(): String {
        keyValueStore.get("CLIENT_ID", String::class.java)?.let { return it }
        val clientId = UUID.randomUUID().toString().replace("-", "")
        keyValueStore.put("CLIENT_ID", clientId, String::class.java)
        keyValueStore.put("VISIT_TYPE", "NEW", String::class.java)
        return clientId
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
