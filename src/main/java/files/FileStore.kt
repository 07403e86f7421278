package files

import java.io.File

/** The client's files folder and the conversation fields and tags the app set. */
class FileStore(private val folder: File) {
    val fields = LinkedHashMap<String, Any?>()
    val tags = LinkedHashSet<String>()

    fun directory() = folder

    fun getMetadata(): Map<String, Any> = collectTicketMetadata()

    /** Fields go under zen:ticket_field:<id>, tags under zen:ticket:tags. */
    fun collectTicketMetadata(): Map<String, Any> = LinkedHashMap<String, Any>().apply {
        fields.forEach { (key, value) -> if (value != null) put("zen:ticket_field:$key", value) }
        if (tags.isNotEmpty()) put("zen:ticket:tags", tags.joinToString(" "))
    }

    /** Whether a conversation's metadata carries ticket fields. */
    fun isEnabled(metadata: Map<String, Any>?) = metadata?.keys?.any { it.startsWith("zen:ticket") } == true
}
