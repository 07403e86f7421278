package app.conversation

import app.repository.ConversationRepository
import kotlinx.coroutines.flow.FlowCollector

/** Takes the conversation screen's states for one conversation (kind 1 of the typing repository's collectors); nothing runs it. */
class StateCollector(
    @JvmField val presenter: ConversationRepository,
    @JvmField val kind: Int,
    @JvmField val conversationId: String
) : FlowCollector<CapturePresenter> {
    override suspend fun emit(value: CapturePresenter) {}
}
