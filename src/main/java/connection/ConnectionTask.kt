/*
 * Opens a WebSocket through the connection's OkHttp client and request, storing the socket on the
 * connection. Each pushed JSON frame is read by its "type" and becomes at most one action through
 * connection.dispatch; an unrecognised type dispatches nothing. onOpen and onFailure write the
 * connection's state, status and socket, which other code reads. invoke returns as soon as the
 * socket is requested, and the callbacks run later on OkHttp's threads.
 */
package connection

import action.ActivityEventReceivedAction
import action.ConversationAddedAction
import action.ConversationRemovedAction
import action.UpdateProfile
import app.conversation2.ConnectionStatus
import json.JsonParser
import json.JsonParserBuilder
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import mapping.toMessage
import model.ConversationEventType
import model.ConversationRead
import model.ConversationReadEvent
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import org.json.JSONObject
import zendesk.conversationkit.android.internal.rest.model.MessageDto

/**
 * Built once at file level and shared by every task; uses the same Moshi setup as the REST client.
 */
private val messageReader = JsonParser(JsonParserBuilder()).moshi.adapter(MessageDto::class.java)

/**
 * Opens the realtime channel and turns each event the server pushes into an action.
 */
class ConnectionTask(private val connection: Connection, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        connection.socket = connection.okHttp.newWebSocket(connection.request(), object : WebSocketListener() {
            override fun onOpen(webSocket: WebSocket, response: Response) {
                // Both fields come from the same response header, so both are null when the server
                // omits it.
                connection.state = ConnectionState(response.header("x-session-id"), response.header("x-session-id"))
                connection.status = ConnectionStatus.CONNECTED_REALTIME
            }

            override fun onMessage(webSocket: WebSocket, text: String) {
                val event = JSONObject(text)
                // JSONObject.optString gives an empty string, not null, when the id is missing.
                val conversationId = event.optString("conversationId")
                // getString throws a JSONException when "type" is absent, and the exception leaves
                // onMessage.
                when (event.getString("type")) {
                    "message" -> {
                        // Read as the REST answers are, so a message keeps its buttons and form fields.
                        val dto = messageReader.fromJson(event.getJSONObject("message").toString())!!
                        // The !! throws when the adapter yields null, for example for a JSON null
                        // message.
                        connection.dispatch(UpdateProfile(conversationId, toMessage(dto)))
                    }
                    "conversation:added" -> connection.dispatch(ConversationAddedAction(conversationId))
                    "conversation:removed" -> connection.dispatch(ConversationRemovedAction(conversationId))
                    "activity" -> {
                        val type = ConversationEventType.of(event.getString("activity"))
                        // Any role other than "business", including a missing one, is taken as
                        // USER.
                        val role = event.optString("role")
                        // optDouble gives NaN for a missing or non-numeric lastRead, and
                        // takeUnless turns that into null. For example, {"lastRead": 12.5} passes
                        // 12.5, and no key passes null. A missing appUserId is also passed as
                        // null.
                        connection.dispatch(
                            ActivityEventReceivedAction(
                                ConversationReadEvent(
                                    conversationId, type, event.optString("appUserId", null),
                                    if (role == "business") ConversationRead.BUSINESS else ConversationRead.USER,
                                    event.optDouble("lastRead").takeUnless { it.isNaN() }
                                )
                            )
                        )
                    }
                }
            }

            // After a failure the socket reference is dropped, and nothing here opens a new one.
            override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
                connection.socket = null
                connection.status = ConnectionStatus.DISCONNECTED
            }
        })
    }
}
