package upload

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import zendesk.conversationkit.android.model.Message

/** Listeners waiting for the message the server makes from an uploaded file. */
class UploadDispatcher {
    val listeners = ArrayList<PendingUploadListener>()
}

class UploadResolver {
    val eventDispatcher = UploadDispatcher()

    /** Resumes the upload waiting for this message id, if any; true when one was waiting. */
    fun resolve(message: Message): Boolean {
        val listener = synchronized(eventDispatcher) {
            eventDispatcher.listeners.firstOrNull { it.fileId == message.id }?.also { eventDispatcher.listeners.remove(it) }
        }
        listener?.continuation?.resume(message)
        return listener != null
    }
}

class PendingUploadListener(val resolver: UploadResolver, val fileId: String, val continuation: Continuation<Message>)
