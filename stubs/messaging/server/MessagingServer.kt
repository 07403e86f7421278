// Stand-in for the messaging service's server (REST + realtime web socket), which is outside code:
// a small working server on loopback (okhttp's MockWebServer with a dispatcher) that keeps apps,
// users, conversations and messages in memory and answers each call the client makes from them.
package messaging.server

import android.util.Base64
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.json.JSONArray
import org.json.JSONObject

class MessagingServer {
    class App(val id: String, val integrationId: String)
    class User(val id: String, val sessionToken: String, var externalId: String?, var locale: String? = null, var loggedOut: Boolean = false, var pushToken: String? = null)
    class Conversation(val id: String, val userId: String, val messages: MutableList<JSONObject> = ArrayList(), var metadata: JSONObject = JSONObject(), var userLastRead: Double? = null) {
        /** The activities (typing:start, conversation:read...) the user sent, in order. */
        val activities: MutableList<String> = java.util.Collections.synchronizedList(ArrayList())
    }

    val apps = ConcurrentHashMap<String, App>()
    val users = ConcurrentHashMap<String, User>()
    val conversations = ConcurrentHashMap<String, Conversation>()
    val postbacks = ArrayList<String>()
    private val sockets = ConcurrentHashMap<String, WebSocket>()
    /** Uploaded files by id. */
    private val media = ConcurrentHashMap<String, ByteArray>()
    /** While set, message sends are refused as the service being unavailable (503). */
    @Volatile var refuseMessages = false
    /** While set, conversation pages are refused the same way. */
    @Volatile var refuseConversations = false
    /** While set, a conversation's copy is answered as it was when asked for, once this is counted down (a slow network). */
    @Volatile var holdConversation: java.util.concurrent.CountDownLatch? = null
    /** The conversation copies being held. */
    val heldConversations = java.util.concurrent.atomic.AtomicInteger()
    private val server = MockWebServer()
    /**
     * Timestamps here come from a counter that starts at a fixed value and rises by one second for
     * each stamped event, unlike the service, which stamps the real time; message order and the
     * "before" paging of older messages depend on these values only increasing.
     */
    private var clock = 1_700_000_000.0

    companion object {
        /** The longest message text the service takes (longer is refused as too large, 413). */
        const val MAX_TEXT = 4096
    }

    fun start(): String {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = try {
                handle(request)
            } catch (e: Exception) {
                MockResponse().setResponseCode(400).setBody(JSONObject().put("error", e.toString()).toString())
            }
        }
        server.start(java.net.InetAddress.getByName("127.0.0.1"), 0)
        return server.url("/").toString()
    }

    fun shutdown() = server.shutdown()

    fun addApp(channelKey: String, appId: String) = App(appId, "int-$appId").also { apps[channelKey] = it }

    /** A business reply, pushed to the user over the realtime channel; extra adds e.g. a text's actions or a form's fields. */
    @JvmOverloads
    fun reply(conversationId: String, text: String, type: String = "text", extra: JSONObject? = null): JSONObject {
        val conversation = conversations.getValue(conversationId)
        val message = message("business", "business", text, null, type)
        extra?.keys()?.forEach { message.put(it, extra.get(it)) }
        synchronized(conversation) { conversation.messages.add(message) }
        push(conversation.userId, JSONObject().put("type", "message").put("conversationId", conversationId).put("message", message))
        return message
    }

    /** The business removes a conversation; its user is told over the realtime channel. */
    fun removeConversation(conversationId: String) {
        val conversation = conversations.remove(conversationId) ?: return
        push(conversation.userId, JSONObject().put("type", "conversation:removed").put("conversationId", conversationId))
    }

    /** The business reads a conversation; its user gets the read receipt over the realtime channel. */
    fun businessRead(conversationId: String) {
        val conversation = conversations.getValue(conversationId)
        push(conversation.userId, activity(conversationId, "business", null))
    }

    /** The business starts or stops typing (its author id is "business"); its user is told over the realtime channel. */
    fun businessTyping(conversationId: String, typing: Boolean) {
        val conversation = conversations.getValue(conversationId)
        push(conversation.userId, JSONObject().put("type", "activity").put("conversationId", conversationId)
            .put("activity", if (typing) "typing:start" else "typing:stop").put("role", "business").put("appUserId", "business"))
    }

    private fun activity(conversationId: String, role: String, appUserId: String?) = JSONObject().put("type", "activity")
        .put("conversationId", conversationId).put("activity", "conversation:read").put("role", role)
        .put("appUserId", appUserId).put("lastRead", tick())

    private fun push(userId: String, event: JSONObject) {
        sockets[userId]?.send(event.toString())
    }

    private fun message(authorId: String, role: String, text: String?, clientMessageId: String?, type: String) = JSONObject()
        .put("id", UUID.randomUUID().toString()).put("authorId", authorId).put("role", role).put("received", tick())
        .put("type", type).put("text", text).put("clientMessageId", clientMessageId)

    @Synchronized private fun tick(): Double {
        clock += 1.0
        return clock
    }

    private fun ok(body: Any = JSONObject()) = MockResponse().setHeader("Content-Type", "application/json").setBody(body.toString())

    private fun error(code: Int) = MockResponse().setResponseCode(code).setBody(JSONObject().put("code", code).toString())

    private fun externalIdOf(jwt: String): String? = runCatching {
        JSONObject(String(Base64.decode(jwt.split(".")[1], Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP))).getString("external_id")
    }.getOrNull()

    /** The user the Authorization header proves, or null. */
    private fun caller(request: RecordedRequest): User? {
        val auth = request.getHeader("Authorization") ?: return null
        return when {
            auth.startsWith("Bearer ") -> externalIdOf(auth.removePrefix("Bearer "))?.let { id -> users.values.firstOrNull { it.externalId == id && !it.loggedOut } }
            auth.startsWith("Basic ") -> String(Base64.decode(auth.removePrefix("Basic "), Base64.NO_WRAP)).split(":").let { (id, token) ->
                users[id]?.takeIf { it.sessionToken == token }
            }
            else -> null
        }
    }

    private fun conversationJson(c: Conversation, withMessages: Boolean = true): JSONObject {
        val messages = synchronized(c) { c.messages.toList() }
        // Each participant's unread count is always 0 here, while the service counts the messages
        // the user has not read.
        return JSONObject().put("id", c.id).put("displayName", JSONObject.NULL).put("isDefault", false)
            .put("participants", JSONArray().put(JSONObject().put("id", "p-${c.userId}").put("appUserId", c.userId).put("unreadCount", 0).put("lastRead", c.userLastRead)))
            .put("messages", JSONArray(if (withMessages) messages.takeLast(10) else messages.takeLast(1)))
            .put("hasPrevious", messages.size > 10).put("metadata", c.metadata)
    }

    private fun userJson(u: User) = JSONObject().put("id", u.id).put("sessionToken", u.sessionToken).put("externalId", u.externalId)
        .put("conversations", JSONArray(conversations.values.filter { it.userId == u.id }.sortedBy { it.id }.map { conversationJson(it, false) }))

    private fun handle(request: RecordedRequest): MockResponse {
        val path = request.requestUrl!!.encodedPath.trim('/').split("/")
        val method = request.method
        val raw = request.body.readByteArray()
        val body = String(raw).let { if (it.startsWith("{")) JSONObject(it) else JSONObject() }
        if (path[0] == "media") return media[path[1]]?.let { MockResponse().setBody(okio.Buffer().write(it)) } ?: error(404)
        if (path[0] == "sdk") {
            val app = apps[path[3]] ?: return error(404)
            // This configuration is the same for every app, with multiple conversations always
            // enabled and new conversations always allowed, while the service answers these from
            // each app's own settings.
            return ok(JSONObject().put("appId", app.id).put("integrationId", app.integrationId).put("multiConvoEnabled", true).put("canUserCreateMoreConversations", true))
        }
        if (path[1] == "integrations") {
            return caller(request)?.takeIf { it.id == path[4] }?.let { ok(userJson(it)) } ?: error(401)
        }
        // v2/apps/{appId}/...
        val rest = path.drop(3)
        when {
            rest == listOf("appusers") && method == "POST" -> {
                val user = User(UUID.randomUUID().toString(), UUID.randomUUID().toString(), null)
                users[user.id] = user
                return ok(userJson(user))
            }
            rest == listOf("login") -> {
                val jwt = request.getHeader("Authorization")?.removePrefix("Bearer ") ?: return error(401)
                val externalId = externalIdOf(jwt)?.takeIf { it == body.optString("userId") } ?: return error(401)
                val user = users.values.firstOrNull { it.externalId == externalId }
                    ?: User(UUID.randomUUID().toString(), UUID.randomUUID().toString(), externalId).also { users[it.id] = it }
                user.loggedOut = false
                return ok(userJson(user))
            }
            rest[0] == "appusers" && rest.getOrNull(2) == "realtime" -> {
                val userId = rest[1]
                return MockResponse().setHeader("x-session-id", UUID.randomUUID().toString()).withWebSocketUpgrade(object : WebSocketListener() {
                    override fun onOpen(webSocket: WebSocket, response: okhttp3.Response) {
                        sockets[userId] = webSocket
                    }
                    override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
                        sockets.remove(userId, webSocket)
                        webSocket.close(1000, null)
                    }
                })
            }
            rest[0] == "appusers" && rest.getOrNull(2) == "clients" -> {
                (users[rest[1]] ?: return error(401)).pushToken = body.optString("pushNotificationToken")
                return ok()
            }
        }
        val user = if (rest.getOrNull(2) == "messages" && method == "POST" || rest.getOrNull(2) == "files") {
            users[request.getHeader("x-user-id")]
        } else {
            caller(request)
        } ?: return error(401)
        return when {
            rest[0] == "appusers" && rest.size == 2 && method == "PUT" -> ok().also { user.locale = body.optString("locale") }
            rest[0] == "appusers" && rest.getOrNull(2) == "logout" -> ok().also { user.loggedOut = true }
            rest[0] == "appusers" && rest.getOrNull(2) == "conversations" && method == "POST" -> {
                if (user.id != rest[1]) return error(403)
                val conversation = Conversation(UUID.randomUUID().toString(), user.id)
                body.optJSONObject("additionalContext")?.let { conversation.metadata = it }
                conversations[conversation.id] = conversation
                push(user.id, JSONObject().put("type", "conversation:added").put("conversationId", conversation.id))
                ok(conversationJson(conversation))
            }
            rest[0] == "appusers" && rest.getOrNull(2) == "conversations" -> {
                if (user.id != rest[1]) return error(403)
                if (refuseConversations) return error(503)
                val offset = request.requestUrl!!.queryParameter("offset")?.toInt() ?: 0
                val all = conversations.values.filter { it.userId == user.id }.sortedBy { it.id }
                ok(JSONObject().put("conversations", JSONArray(all.drop(offset).take(10).map { conversationJson(it, false) }))
                    .put("conversationsPagination", JSONObject().put("hasMore", all.size > offset + 10)))
            }
            rest[0] == "conversations" -> {
                val conversation = conversations[rest[1]] ?: return error(404)
                if (conversation.userId != user.id) return error(403)
                when (rest.getOrNull(2)) {
                    null -> if (method == "PUT") ok(conversationJson(conversation.also { it.metadata = body.getJSONObject("metadata") })) else ok(conversationJson(conversation)).also {
                        holdConversation?.let { heldConversations.incrementAndGet(); it.await() }
                    }
                    "messages" -> if (method == "POST") {
                        val m = body.getJSONObject("message")
                        if (refuseMessages) return error(503)
                        if (m.optString("text").length > MAX_TEXT) return error(413)
                        val message = message(user.id, "appUser", m.optString("text", null), m.optString("clientMessageId", null), m.optString("type", "text"))
                            .put("fields", m.optJSONArray("fields")).put("quotedMessageId", m.optString("quotedMessageId", null))
                        synchronized(conversation) { conversation.messages.add(message) }
                        ok(JSONObject().put("messages", JSONArray().put(message)))
                    } else {
                        val before = request.requestUrl!!.queryParameter("before")!!.toDouble()
                        val older = synchronized(conversation) { conversation.messages.filter { it.getDouble("received") < before } }
                        ok(JSONObject().put("messages", JSONArray(older.takeLast(10))).put("hasPrevious", older.size > 10).put("hasNext", true))
                    }
                    "activity" -> {
                        val type = body.getJSONObject("activity").getString("type")
                        conversation.activities.add(type)
                        if (type == "conversation:read") {
                            conversation.userLastRead = tick()
                            // the read receipt goes to the user's clients as well
                            push(user.id, activity(conversation.id, "appUser", user.id))
                        }
                        ok()
                    }
                    "postback" -> ok().also { postbacks.add(body.getJSONObject("postback").getString("actionId")) }
                    "referral" -> {
                        val message = message("business", "business", body.optString("text", null), null, "text")
                        synchronized(conversation) { conversation.messages.add(message) }
                        ok(conversationJson(conversation))
                    }
                    "files" -> {
                        // The uploaded file (the multipart's "source") is kept and served at the message's media address.
                        val mediaId = UUID.randomUUID().toString()
                        okhttp3.MultipartReader(okio.Buffer().write(raw), request.getHeader("Content-Type")!!.substringAfter("boundary=")).use { parts ->
                            generateSequence { parts.nextPart() }.firstOrNull { it.headers["Content-Disposition"].orEmpty().contains("name=\"source\"") }
                                ?.let { media[mediaId] = it.body.readByteArray() }
                        }
                        val message = message(user.id, "appUser", null, null, "image").put("mediaUrl", "${server.url("/")}media/$mediaId")
                        synchronized(conversation) { conversation.messages.add(message) }
                        // Pushed once the client waits for it.
                        Thread {
                            Thread.sleep(300)
                            push(user.id, JSONObject().put("type", "message").put("conversationId", conversation.id).put("message", message))
                        }.start()
                        ok(JSONObject().put("messageId", message.getString("id")))
                    }
                    else -> error(404)
                }
            }
            else -> error(404)
        }
    }
}
