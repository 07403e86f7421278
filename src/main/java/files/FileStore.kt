package files

import java.io.File
import java.io.Serializable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The client's files folder and the ticket metadata (conversation fields and tags) the app set;
 * the metadata functions are the messaging role taken out of app.delegate.TaggedDelegate.
 */
class FileStore(private val folder: File) {
    val fields = LinkedHashMap<String, Any?>()
    val tags = LinkedHashSet<String>()
    val dispatcher = Dispatchers.IO

    fun directory() = folder

    fun readTicketFields(): Map<String, Any?> = LinkedHashMap(fields)

    fun readTicketTags(): List<String> = tags.toList()

    /** The ticket metadata as a new conversation's metadata (empty when there is none). */
    @Suppress("UNCHECKED_CAST")
    suspend fun getMetadata(): Map<String, Any> = collectTicketMetadata() as Map<String, Any>? ?: emptyMap()

    /**
     * Fields are read before tags, each on the source's own dispatcher. Field keys get a prefix,
     * and tags are joined with commas. Example: fields {"5": "a"} and tags ["x", "y"] give
     * {"zen:ticket_field:5": "a", "zen:ticket:tags": "x,y"}. LinkedHashMap keeps fields ahead of
     * tags.
     */
    suspend fun collectTicketMetadata(): Serializable? {
        val fieldsSource = this
        val k = withContext(fieldsSource.dispatcher) {
            fieldsSource.readTicketFields()
        } as Map<*, *>?
        val tagsSource = this
        val t = withContext(tagsSource.dispatcher) {
            tagsSource.readTicketTags()
        } as List<*>?
        val fields = LinkedHashMap<Any?, Any?>()

        if (k != null && k.isNotEmpty()) {
            val map = LinkedHashMap<Any?, Any?>()
            for (entry in k.entries) {
                val key = entry.key as String?
                map["zen:ticket_field:$key"] = entry.value
            }
            fields.putAll(map)
        }

        if (t != null && t.isNotEmpty()) {
            val map = LinkedHashMap<Any?, Any?>()
            if (t.isNotEmpty()) {
                map["zen:ticket:tags"] = t.joinToString(separator = ",")
            }
            fields.putAll(map)
        }

        // Null rather than an empty map means there is nothing to send.
        return if (fields.isEmpty().not()) fields else null
    }

    /**
     * True only when there is metadata and it differs by content from map. Equal content gives
     * false.
     */
    suspend fun hasNewTicketMetadata(map: Map<String, Any?>): Boolean {
        val result = this.collectTicketMetadata() as Map<*, *>?
        return result != null && result.isNotEmpty() && result != map
    }
}
