package connection

import action.Action
import app.conversation2.ConnectionStatus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import okhttp3.Request
import okhttp3.WebSocket
import rest.RestClient
import support.Environment

/** Whether the realtime channel is used. */
class RealtimeConfig(var enabled: Boolean = true)

/** The realtime session: its id and the token to resume it with. */
class ConnectionState(val id: String?, val reconnectToken: String?)

/**
 * The realtime channel to the messaging server (a web socket). What the server pushes becomes
 * actions given to [dispatch]; status changes go to [onStatus].
 */
class Connection(val apiClient: RestClient, val environment: Environment) {
    val config = RealtimeConfig()
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    var state = ConnectionState(null, null)
    var shouldReconnect = false
    var dispatch: (Action) -> Unit = {}
    var onStatus: (ConnectionStatus) -> Unit = {}
    var okHttp = okhttp3.OkHttpClient()
    var socket: WebSocket? = null

    var status: ConnectionStatus = ConnectionStatus.DISCONNECTED
        set(value) {
            field = value
            onStatus(value)
        }

    fun request(): Request = Request.Builder()
        .url(apiClient.baseUrl.trimEnd('/') + "/v2/apps/${apiClient.appId}/appusers/${apiClient.appUserId}/realtime")
        .build()

    fun disconnect() {
        socket?.close(1000, null)
        socket = null
        if (status != ConnectionStatus.DISCONNECTED) status = ConnectionStatus.DISCONNECTED
    }

    fun reconnect() {
        if (socket != null) {
            disconnect()
            status = ConnectionStatus.CONNECTING_REALTIME
            scope.launch(block = ConnectionTask(this, null))
        }
    }
}
