package action

import app.conversation2.PaginationResult

/** An action finished: its outcome. */
class ActionCompletedResult(@JvmField val result: PaginationResult) : Result()

/** A client event to hand on to the listeners. */
class EventUpdateResult(@JvmField val event: Any?) : Result()

/** The user's conversations were fetched. */
class FetchResult(@JvmField val result: PaginationResult) : Result()

/** The conversations were refreshed. */
class RefreshResult(@JvmField val result: PaginationResult) : Result()

/** A page of the conversations list was loaded, with the list update to send. */
class ListLoadedResult(@JvmField val result: PaginationResult, @JvmField val update: Any?) : Result()

/** An image could not be uploaded. */
class ImageUploadFailedResult(@JvmField val imageUploadFailure: Any?) : Result()

/** The event an action's completion gives (kind 0: the completion itself). */
class CompletionMapping(@JvmField val completion: PaginationResult, @JvmField val kind: Int) : () -> Any? {
    override fun invoke(): Any? = completion
}

/** The event a conversation-added result gives (kind 0 a success, 1 a failure). */
class ConversationAddedMapping(@JvmField val result: ConversationAddedResult, @JvmField val kind: Int) : () -> Any? {
    override fun invoke(): Any? = result.result
}

/** The event a conversation-removed result gives (kind 0 a success, 1 a failure). */
class ConversationRemovedMapping(@JvmField val result: ConversationRemovedResult, @JvmField val kind: Int) : () -> Any? {
    override fun invoke(): Any? = result.result
}

/** The mappers from a result's parts to client events. */
object EventMappers {
    @JvmField val activityEventMapper: (Any) -> Any? = { it }
    @JvmField val listUpdateMapper: (Any) -> Any? = { it }
    @JvmField val eventUpdateMapper: (Any) -> Any? = { it }
    @JvmField val imageUploadFailureMapper: (Any) -> Any? = { it }
}
