/*
 * Removes the conversation with the loaded id from the view model's cache; cache is assigned only
 * once run starts.
 */
package app.conversation

internal class ConversationCacheRemover(private val viewModel: ConversationViewModel) {
    lateinit var cache: ConversationCacheStore

    suspend fun run() {
        cache = viewModel.conversationCache
        val conversationId = viewModel.loadConversationId()
        cache.conversations.remove(conversationId)
    }
}
