/*
 * Copies the stored c entries for one conversation into the caller's map as FormData keyed by a,
 * overwriting any entry with the same key. Each b key must be an Int and each value a String, or
 * the cast throws ClassCastException.
 */
package app.conversation

internal class PersistedFormLoader(
    private val viewModel: ConversationViewModel,
    private val conversationId: String,
    private val map: MutableMap<String, app.conversation.models.ui.FormData>,
    continuation: kotlin.coroutines.Continuation<*>?
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        val persisted = viewModel.storage.read(conversationId)
        for (data in persisted.c.values) {
            val fields = data.b.entries.associate { entry ->
                val key = entry.key as Int
                key to app.conversation.models.ui.FormField(key, entry.value as String)
            }
            map[data.a] = app.conversation.models.ui.FormData(data.a, fields)
        }
    }
}
