/*
 * Bridges a Flutter method channel named "messaging" to the conversation client. Each call runs on
 * an IO coroutine, is routed by method name in handle, turned into plain maps, lists and scalars
 * by describe, and answered on the main thread. initialize must succeed before the other methods,
 * except isRooted and isGoogleSigned. It fetches the channel's config from the server, starts the
 * client, waits until its processor is bound and then sets processor and kit, which the other
 * methods read. Client events are pushed back to Flutter as "onEvent" calls.
 */
package messaging

import action.GetConversation
import action.PushTokenChanged
import action.SendForm
import action.SetMetadata
import action.StorePushToken
import action.UploadFile
import android.content.Context
import android.content.pm.PackageManager
import android.os.Handler
import android.os.Looper
import app.conversation2.ConnectionStatus
import app.conversation2.ConversationEvent
import app.conversation2.ConversationKitSettings
import app.conversation2.ConversationServiceImpl
import app.conversation2.PaginationFailure
import app.conversation2.PaginationSuccess
import app.zendesk.core.InvalidChannelKeyException
import config.AppConfig
import config.ConversationConfig
import config.Restrictions
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import integrity.DeviceIntegrityChecker
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import model.ConversationEventType
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject
import processor.ActionProcessor
import zendesk.conversationkit.android.model.Author
import zendesk.conversationkit.android.model.AuthorType
import zendesk.conversationkit.android.model.Conversation
import zendesk.conversationkit.android.model.ConversationsPagination
import zendesk.conversationkit.android.model.Field
import zendesk.conversationkit.android.model.Message
import zendesk.conversationkit.android.model.MessageContent
import zendesk.conversationkit.android.model.MessageStatus
import zendesk.conversationkit.android.model.User

/**
 * The messaging plug-in: starts the messaging client on channel "messaging" and drives it. The
 * server address is the setting messaging.url.
 */
class MessagingPlugin : FlutterPlugin, MethodChannel.MethodCallHandler {
    /**
     * Set in onAttachedToEngine and also used to push events from the client listener.
     */
    private lateinit var channel: MethodChannel
    private lateinit var context: Context
    /**
     * SupervisorJob keeps one failed child from cancelling the scope and, with it, every later
     * call. The IO dispatcher carries blocking work such as the config request.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    /**
     * Flutter replies and invokeMethod calls are posted here so they run on the main thread.
     */
    private val main = Handler(Looper.getMainLooper())
    /**
     * Both this and kit stay null until initialize finishes; handle refuses client methods until
     * kit is set.
     */
    private var processor: ActionProcessor? = null
    private var kit: ConversationServiceImpl? = null

    override fun onAttachedToEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        // The application context is kept, not the activity's, and is used for package lookups and
        // the integrity checker.
        context = binding.applicationContext
        channel = MethodChannel(binding.binaryMessenger, "messaging")
        channel.setMethodCallHandler(this)
    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        // Only the handler is removed; coroutines already launched keep running and still post
        // their replies.
        channel.setMethodCallHandler(null)
    }

    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        // Every call gets its own coroutine, so a slow call such as initialize does not hold up
        // the others.
        scope.launch {
            val reply = try {
                // Any Throwable from handle is captured and becomes an error reply, so no
                // exception escapes the coroutine.
                Result.success(handle(call))
            } catch (e: Throwable) {
                Result.failure(e)
            }
            main.post {
                // The NotImplemented marker answers notImplemented. A failure's error code is the
                // exception's simple class name; for example, IllegalArgumentException("jwt
                // missing") replies with code "IllegalArgumentException" and message "jwt
                // missing".
                reply.fold(
                    { if (it === NotImplemented) result.notImplemented() else result.success(it) },
                    { result.error(it.javaClass.simpleName, it.message, null) }
                )
            }
        }
    }

    /**
     * A marker told apart by identity, so a null result still replies as success(null).
     */
    private object NotImplemented

    /**
     * An absent or null argument throws IllegalArgumentException("<name> missing"), which reaches
     * Flutter as an error reply.
     */
    private fun <T> arg(call: MethodCall, name: String): T = call.argument<T>(name) ?: throw IllegalArgumentException("$name missing")

    private suspend fun handle(call: MethodCall): Any? {
        // These three methods are handled before the kit check, so they work before initialize.
        if (call.method == "initialize") return initialize(arg(call, "channelKey"))
        if (call.method == "isRooted") return DeviceIntegrityChecker.getInstance(context).isRooted()
        if (call.method == "isGoogleSigned") {
            @Suppress("DEPRECATION")
            val info = context.packageManager.getPackageInfo(arg<String>(call, "packageName"), PackageManager.GET_SIGNATURES)
            // allowTest defaults to false when it is not passed.
            return DeviceIntegrityChecker.isGoogleSigned(info, call.argument<Boolean>("allowTest") ?: false)
        }
        // Before initialize has set kit, every remaining method fails here.
        val kit = kit ?: throw IllegalStateException("Call initialize first")
        // processor is assigned just before kit in initialize, so it is set whenever kit is.
        val processor = processor!!
        val repository = processor.repository
        // Whatever the branch yields passes through describe before it is returned.
        return describe(
            when (call.method) {
                "loginUser" -> kit.loginUser(arg(call, "jwt"))
                "refreshUser" -> kit.refreshUser()
                "logoutUser" -> kit.logout()
                "createConversation" -> kit.createConversation(call.argument<Int>("proactiveMessageId"))
                "openProactiveMessage" -> kit.openProactiveMessage(arg<Int>(call, "proactiveMessageId"), conversationId(call))
                "getConversation" -> processor.process(GetConversation(conversationId(call)))
                "getConversations" -> kit.getConversations(call.argument<Int>("offset") ?: 0)
                "sendMessage" -> kit.sendMessage(newMessage(repository.user, MessageContent.Text(arg(call, "text"))), conversationId(call))
                "sendForm" -> kit.sendMessage(
                    newMessage(repository.user, MessageContent.FormResponse(arg(call, "formId"), arg<List<Map<String, String>>>(call, "fields").map {
                        // Every field map needs id, name, label and text; getValue throws
                        // NoSuchElementException for a missing key. All fields become Text fields.
                        Field.Text(it.getValue("id"), it.getValue("name"), it.getValue("label"), it.getValue("text"))
                    })),
                    conversationId(call)
                )
                "retryMessage" -> {
                    val conversationId = conversationId(call)
                    // Picks the last message that is not Sent and, if localId is given, has that
                    // localId. For example, with [Sent, Failed a, Pending b], no localId picks b,
                    // and localId "a" picks a.
                    val failed = repository.findConversation(conversationId)?.messages?.lastOrNull {
                        it.status !is MessageStatus.Sent && call.argument<String>("localId").let { id -> id == null || id == it.localId }
                    } ?: throw IllegalArgumentException("No unsent message with that local id")
                    kit.sendMessage(failed, conversationId)
                }
                "uploadFile" -> {
                    // File.length() gives 0 for a missing file, so the size is read from disk at
                    // call time.
                    val file = java.io.File(arg<String>(call, "path"))
                    // The file goes to the processor as a SendForm action carrying a new pending
                    // message with FileUpload content.
                    processor.process(
                        SendForm(
                            conversationId(call),
                            newMessage(repository.user, MessageContent.FileUpload(file.path, file.name, file.length(), arg(call, "mimeType")))
                        )
                    )
                }
                "loadOlderMessages" -> kit.loadMoreMessages(conversationId(call), arg(call, "before"))
                "sendPostback" -> kit.sendPostback(conversationId(call), arg(call, "actionId"))
                "sendActivity" -> kit.sendActivity(
                    ConversationEventType.of(arg(call, "type")) ?: throw IllegalArgumentException("type"), conversationId(call)
                )
                "updateMetadata" -> processor.process(SetMetadata(conversationId(call), arg(call, "metadata")))
                "setLocale" -> processor.process(UploadFile(arg(call, "locale")))
                "updatePushToken" -> {
                    // The same token is processed first as StorePushToken and then as
                    // PushTokenChanged.
                    processor.process(StorePushToken(arg(call, "token")))
                    processor.process(PushTokenChanged(arg(call, "token")))
                }
                "addConversationFields" -> processor.process(action.AddConversationFields(LinkedHashMap(arg<Map<String, Any>>(call, "fields"))))
                "connectionStatus" -> (processor.client.timeProvider as MutableStateFlow<*>).value.toString()
                "clientState" -> mapOf(
                    "clientId" to repository.clientProvider.storedClientId,
                    "status" to (repository.getClientState() as action.ClientStateResult).state,
                    "cachedConversations" to repository.cache.size.toString(),
                    "storedConversations" to repository.conversationStore.getAll().size.toString()
                )
                "listConversations" -> listModel(kit).let { model ->
                    model.loadConversations(kit.currentUser())
                    // The state holder's value is read as soon as loadConversations returns; the
                    // reply gives its status name and each conversation's toString.
                    model.screenStateHolder.value.let { state -> mapOf("status" to state.status.name, "conversations" to state.conversations.map { it.toString() }) }
                }
                "showMessaging" -> kotlinx.coroutines.withContext(Dispatchers.Main) { android.support.v4.media.session.e_2.h()!!.showMessaging(context) }
                else -> NotImplemented
            }
        )
    }

    /** The conversations-list screen's model over the started client. */
    private fun listModel(kit: ConversationServiceImpl) = conversationslist.ConversationsListViewModel(
        settings.MessagingSettings(context.applicationInfo.loadLabel(context.packageManager).toString(), "", null),
        theme.ColorTheme(), kit, androidx.lifecycle.SavedStateHandle(), Dispatchers.IO, Dispatchers.Default,
        messaging.conversationlist.ConversationRepository(
            kit, Dispatchers.IO, Dispatchers.Default, messaging.conversationlist.ConversationItemMapper(context),
            conversationslist.cache.ConversationsListInMemoryCache()
        ),
        runtime.VisibleScreenTracker(), featureflags.FeatureFlagManager(isLoadingAllowed = true, isRefreshing = true)
    )

    /** The conversation named, or else the user's latest one. */
    private fun conversationId(call: MethodCall): String = call.argument<String>("conversationId")
        ?: processor!!.repository.user.conversations.lastOrNull()?.id ?: throw IllegalArgumentException("conversationId missing")

    private suspend fun initialize(channelKey: String): Any? {
        // The server base is a JVM system property; without it, initialize fails before any
        // request is made.
        val baseUrl = System.getProperty("messaging.url") ?: throw IllegalStateException("Setting messaging.url is not set")
        // execute() blocks, which is why calls run on the IO dispatcher. A trailing "/" on the
        // base is trimmed so the path does not get a double slash.
        val response = OkHttpClient().newCall(Request.Builder().url("${baseUrl.trimEnd('/')}/sdk/v2/integrations/$channelKey/config").build()).execute()
        // Only 404 maps to InvalidChannelKeyException; any other status has its body parsed as
        // JSON. use closes the response either way.
        val body = response.use { if (it.code == 404) throw InvalidChannelKeyException.INSTANCE else JSONObject(it.body!!.string()) }
        // getString and getBoolean throw JSONException for a missing key, which ends initialize
        // with an error reply.
        val settings = ConversationKitSettings(body.getString("integrationId"), body.getString("appId"), channelKey)
        val config = ConversationConfig(
            settings,
            AppConfig(body.getString("appId"), body.getBoolean("multiConvoEnabled")),
            Restrictions(body.getBoolean("canUserCreateMoreConversations")),
            baseUrl
        )
        // initClient builds the client from the settings and config and returns it together with
        // its notification job.
        val handle = DeviceIntegrityChecker(context, 0).initClient(settings, config)
        val processor = handle.client.processor
        // Polls every 10 ms with no time limit until the processor is bound; the kit is built only
        // after that.
        while (!processor.isBound()) kotlinx.coroutines.delay(10)
        val kit = ConversationServiceImpl(processor, processor.repository.conversationStore)
        // Each client event is converted by describeEvent and sent to Flutter as "onEvent" on the
        // main thread.
        kit.addListener { event -> main.post { channel.invokeMethod("onEvent", describeEvent(event)) } }
        // Set only after binding and the listener are in place, so no other method can reach a
        // half-started client.
        this.processor = processor
        this.kit = kit
        // Receives the kit, the channel key, the app's label and the config's multi-conversation
        // flag.
        app.notifications.startMessagingScreens(context, kit, channelKey, context.applicationInfo.loadLabel(context.packageManager).toString(), config.config.multiConvoEnabled)
        // Waits for processor.started and returns its value through describe.
        return describe(processor.started.await())
    }

    /**
     * One random UUID serves as both id and localId, so retryMessage can find the message again.
     * created is in seconds as a Double; for example, 1500 ms becomes 1.5. The status starts as
     * Pending.
     */
    private fun newMessage(user: User, content: MessageContent) = UUID.randomUUID().toString().let { id ->
        Message(id, Author(user.id, AuthorType.USER, "", null), MessageStatus.Pending(), null, System.currentTimeMillis() / 1000.0, content, null, null, id)
    }

    /**
     * Every event kind becomes a map with a "type" key. Users, conversations and messages go
     * through describe, the connection status is sent as its enum name, and a logout error is sent
     * as its toString.
     */
    private fun describeEvent(event: ConversationEvent): Map<String, Any?> = when (event) {
        is ConversationEvent.ConnectionStatusChanged -> mapOf("type" to "connectionStatus", "status" to event.status.name)
        is ConversationEvent.UserUpdated -> mapOf("type" to "userUpdated", "user" to describe(event.user))
        is ConversationEvent.ConversationAdded -> mapOf("type" to "conversationAdded", "conversationId" to event.conversationId)
        is ConversationEvent.ConversationRemoved -> mapOf("type" to "conversationRemoved", "conversationId" to event.conversationId)
        is ConversationEvent.ConversationUpdated -> mapOf("type" to "conversationUpdated", "conversation" to describe(event.conversation))
        is ConversationEvent.MessageUpdated -> mapOf("type" to "messageUpdated", "conversationId" to event.conversationId, "message" to describe(event.message))
        is ConversationEvent.MessageReceived -> mapOf("type" to "messageReceived", "conversationId" to event.conversationId, "message" to describe(event.message))
        is ConversationEvent.ActivityEventReceived -> mapOf("type" to "activity", "conversationId" to event.conversationId, "activity" to event.type)
        is ConversationEvent.LogoutFailed -> mapOf("type" to "logoutFailed", "error" to event.error.toString())
    }

    /**
     * Reduces results recursively to values Flutter's standard codec can carry. A User reports
     * only whether it has a jwt, never the token itself. A message's content is its text for Text,
     * its mediaUrl for Image and its content type otherwise. Map keys become strings, Unit becomes
     * null, and anything not listed becomes its toString.
     */
    private fun describe(value: Any?): Any? = when (value) {
        // These pass through unchanged, and null stays null.
        null, is String, is Number, is Boolean -> value
        is PaginationSuccess -> mapOf("success" to describe(value.value))
        is PaginationFailure -> mapOf("failure" to (value.error.message ?: value.error.toString()))
        is User -> mapOf("id" to value.id, "jwt" to (value.jwt != null), "conversations" to value.conversations.map { it.id })
        is Conversation -> mapOf("id" to value.id, "hasPrevious" to value.hasPrevious, "messages" to value.messages.map { describe(it) })
        is ConversationsPagination -> mapOf("conversations" to value.conversations.map { describe(it) }, "hasMore" to value.hasMore)
        is Message -> mapOf(
            "id" to value.id, "localId" to value.localId, "author" to value.author.type.value, "status" to value.status.javaClass.simpleName,
            "content" to when (val c = value.content) {
                is MessageContent.Text -> c.text
                is MessageContent.Image -> c.mediaUrl
                else -> c.type
            }
        )
        is List<*> -> value.map { describe(it) }
        is Map<*, *> -> value.entries.associate { it.key.toString() to describe(it.value) }
        is ConnectionStatus -> value.name
        is Unit -> null
        is action.Result -> value.javaClass.simpleName
        else -> value.toString()
    }
}
