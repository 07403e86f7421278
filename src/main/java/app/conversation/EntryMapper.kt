package app.conversation

import android.content.Context
import app.features.FeatureFlagManager
import app.format.ContainerFactory
import app.providers.LabelProvider
import settings.MessagingSettings
import app.settings.UserColors
import items.MessageItem
import java.time.format.DateTimeFormatter
import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneOffset
import messagelog.DividerItem
import zendesk.conversationkit.android.model.Conversation
import zendesk.conversationkit.android.model.MessageStatus

/**
 * Turns a conversation into the rows of the message log: a divider for each day and one before
 * the first unread inbound message, then the messages with their receipts (every failed one, and
 * the last one the user sent).
 */
class EntryMapper(
    private val containerFactory: ContainerFactory? = null,
    private val labelProvider: LabelProvider? = null,
    private val timeFormatter: DateTimeFormatter? = null
) {
    companion object {
        /** Checks the settings the message log is drawn with; the log needs a title to show. */
        @JvmStatic
        fun provide(sdkConfig: MessagingSettings, featureFlagManager: FeatureFlagManager, context: Context,
                    messagingSettings: MessagingSettings, primary: UserColors, secondary: UserColors) {
            require(messagingSettings.title.isNotEmpty()) { "The messaging settings have no title" }
        }
    }

    /** The rows of the log; a typing indicator other than nobody-typing ends it (mode is the caller's kind). */
    fun map(conversation: Conversation, lastRead: LocalDateTime?, typingIndicator: Any?, mode: Int): List<Any> {
        val lastReadSeconds = lastRead?.toEpochSecond(ZoneOffset.UTC)?.toDouble()
        val userId = conversation.j?.userId
        // Oldest first: the client's stored copy keeps messages in the order they arrived.
        val messages = conversation.l.sortedBy { it.f }
        val lastOwn = messages.lastOrNull { it.authorId == userId }
        val entries = ArrayList<Any>()
        var day: LocalDate? = null
        var unreadShown = false
        for (message in messages) {
            val date = Instant.ofEpochMilli((message.f * 1000).toLong()).atZone(ZoneOffset.UTC).toLocalDate()
            if (date != day) {
                day = date
                entries.add(DividerItem("day-$date", timeFormatter?.format(date) ?: date.toString()))
            }
            val own = message.authorId == userId
            if (!own && !unreadShown && lastReadSeconds != null && message.f > lastReadSeconds) {
                unreadShown = true
                entries.add(DividerItem("unread", "New messages"))
            }
            val status = message.c
            val receipt = when {
                status is MessageStatus.Failed || status is MessageStatus.NotDelivered -> "Not sent. Tap to retry"
                message !== lastOwn -> null
                status is MessageStatus.Pending -> "Sending..."
                else -> "Sent"
            }
            entries.add(MessageItem(message.a, message, if (own) 1 else 2, if (own) null else message.b.displayName, receipt))
        }
        if (typingIndicator is items.TypingIndicator) entries.add(typingIndicator)
        return entries
    }
}
