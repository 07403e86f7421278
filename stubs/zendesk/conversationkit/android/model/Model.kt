// Stand-in for the messaging SDK's conversation model (zendesk.conversationkit.android.model), which no
// registry serves: users, conversations, messages and their parts, with the short field names the app's
// code reads (a, b, c...) beside the long ones.
package zendesk.conversationkit.android.model

import config.JwtCredentials

class User(
    val id: String,
    val auth: JwtCredentials?,
    val givenName: String?,
    val surname: String?,
    val conversations: List<Conversation>,
    val sessionToken: String?,
    val jwt: String?
) {
    val a get() = id
    fun b() = auth
    val c get() = givenName
    val d get() = surname
    val h get() = conversations
    val k get() = sessionToken
    val l get() = jwt

    fun copy(conversations: List<Conversation> = this.conversations, auth: JwtCredentials? = this.auth) =
        User(id, auth, givenName, surname, conversations, sessionToken, jwt)

    fun copy(h: List<Conversation>) = copy(conversations = h)
    fun a(h: List<Conversation>) = copy(conversations = h)
}

class Participant(val id: String, val userId: String, val unreadCount: Int, val lastRead: Double?) {
    fun copy(lastRead: Double?) = Participant(id, userId, unreadCount, lastRead)
}

class Conversation(
    val id: String,
    val displayName: String?,
    val isDefault: Boolean,
    val businessLastRead: Double?,
    val myself: Participant?,
    val participants: List<Participant>,
    val messages: List<Message>,
    val hasPrevious: Boolean,
    val metadata: Map<String, Any>?
) {
    @JvmField val a = id
    val f get() = isDefault
    val h get() = businessLastRead
    @JvmField val j = myself
    @JvmField val l = messages
    val m get() = hasPrevious
    val o get() = metadata

    fun copy(
        messages: List<Message> = this.messages,
        participants: List<Participant> = this.participants,
        hasPrevious: Boolean = this.hasPrevious,
        j: Participant? = this.myself,
        h: Double? = this.businessLastRead
    ) = Conversation(id, displayName, isDefault, h, j, participants, messages, hasPrevious, metadata)

    fun copy(l: List<Message>) = copy(messages = l)
    fun a(l: List<Message>, m: Boolean) = copy(messages = l, hasPrevious = m)
}

class Author(val userId: String, val type: AuthorType, val displayName: String, val avatarUrl: String?) {
    /** The app's user, as the author of a message it sends (the client fills in the id). */
    constructor() : this("", AuthorType.USER, "", null)

    val a get() = userId
    val b get() = type
    val d get() = avatarUrl
    val name get() = displayName
}

enum class AuthorType(val value: String) { USER("user"), BUSINESS("business") }

class Message(
    val id: String,
    val author: Author,
    val status: MessageStatus,
    val received: Double?,
    val created: Double,
    val content: MessageContent,
    val metadata: Map<String, Any>?,
    val sourceId: String?,
    val localId: String
) {
    /** A message the app composes: received/created as local times, created also in seconds. */
    constructor(
        id: String, author: Author, status: MessageStatus, received: java.time.LocalDateTime?, created: java.time.LocalDateTime,
        createdSeconds: Double, content: MessageContent, metadata: Map<String, Any>?, sourceId: String?, localId: String, payload: String?
    ) : this(id, author, status, null, createdSeconds, content, metadata, sourceId, localId)

    @JvmField val a = id
    val b get() = author
    @JvmField val c = status
    val d get() = received
    @JvmField val f = created
    val g get() = content
    val i get() = sourceId
    val j get() = localId
    val authorId get() = author.userId
    val properties: Map<String, Any?> get() = mapOf("clientMessageId" to localId)

    fun copy(
        b: Author = author,
        c: MessageStatus = status,
        d: Double? = received,
        content: MessageContent = this.content,
        j: String = localId
    ) = Message(id, b, c, d, created, content, metadata, sourceId, j)

    fun withStatus(status: MessageStatus) = copy(c = status)
    /** Whether participant wrote this message. */
    fun c(participant: Participant?): Boolean = participant != null && author.userId == participant.userId
    fun copy(g: MessageContent) = copy(content = g)
}

sealed class MessageStatus {
    class Pending : MessageStatus()
    class Sent : MessageStatus()
    class Failed(val reason: Any? = null) : MessageStatus()
    object NotDelivered : MessageStatus()
}

sealed class MessageContent(val type: String) {
    /** A text, with the buttons (quick replies, postbacks, links...) it offers. */
    class Text(val text: String, val actions: List<MessageAction>? = null) : MessageContent("text") {
        @JvmField val b = text
    }
    /** A form the business asks the user to fill in. */
    class Form(val fields: List<Field>) : MessageContent("form")
    class FormResponse(val formId: String, val fields: List<Field>) : MessageContent("formResponse")
    class FileUpload(val uri: String, val name: String, val size: Long, val mimeType: String) : MessageContent("file") {
        @JvmField val b = uri
        val c get() = name
        val d get() = size
        @JvmField val e = mimeType
    }
    class Image(val mediaUrl: String, val localUri: String?) : MessageContent("image") {
        @JvmField val c: String? = localUri
        fun copy(c: String?) = Image(mediaUrl, c)
        /** Its text and media type, which this model does not keep. */
        @JvmField val b: String? = null
        @JvmField val e: String? = null
    }
    /** A file the business sent (d its address). */
    class File(@JvmField val d: String) : MessageContent("file")
    class Unsupported(type: String) : MessageContent(type)
}

/** A button of a message (a is its id, i its metadata, c its text); the mapper builds each kind. */
sealed class MessageAction(@JvmField val a: String, @JvmField val i: Map<String, Any>?) {
    class Buy(a: String, i: Map<String, Any>?, @JvmField val c: String, @JvmField val d: String, @JvmField val amount: Long,
              @JvmField val currency: String, @JvmField val state: actions.PurchaseState) : MessageAction(a, i)
    class Link(a: String, i: Map<String, Any>?, @JvmField val c: String, @JvmField val d: String, @JvmField val isDefault: Boolean) : MessageAction(a, i)
    class LocationRequest(a: String, @JvmField val c: String, i: Map<String, Any>?) : MessageAction(a, i)
    /** A button whose tap the business gets as a postback (payload h). */
    class Postback(a: String, i: Map<String, Any>?, @JvmField val c: String, @JvmField val h: String, @JvmField val isLoading: Boolean) : MessageAction(a, i)
    /** A quick reply: tapped, its text c is sent with payload h (f is its icon). */
    class Reply(a: String, i: Map<String, Any>?, @JvmField val c: String, @JvmField val f: String?, @JvmField val h: String) : MessageAction(a, i)
    class Share(a: String, i: Map<String, Any>?) : MessageAction(a, i)
    class WebView(a: String, i: Map<String, Any>?, @JvmField val c: String, @JvmField val d: String, @JvmField val g: String,
                  @JvmField val isDefault: Boolean) : MessageAction(a, i)
}

class FieldOption(val name: String, val label: String)

sealed class Field(val id: String, val name: String, val label: String) {
    class Text(id: String, name: String, label: String, val text: String) : Field(id, name, label)
    class Email(id: String, name: String, label: String, val email: String) : Field(id, name, label)
    class Select(id: String, name: String, label: String, val select: List<FieldOption>) : Field(id, name, label)
}

class ConversationsPagination(val conversations: List<Conversation>, val hasMore: Boolean) {
    val a get() = conversations
    val b get() = hasMore
    val hasNextPage get() = hasMore
}

class MessageList(val messages: List<Message>, val hasPrevious: Boolean?, val hasNext: Boolean?) {
    val a get() = messages
    val b get() = hasPrevious
    val c get() = hasNext
}

class ProactiveMessage(val id: Int, val text: String) {
    val f get() = text
    /** The conversation the proactive message was answered in (none until then), and its id. */
    @JvmField var d: String? = null
    @JvmField val e: Int = id
}
