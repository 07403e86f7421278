package app.chat.session

import action.ConnectionWaitBlock
import action.SendForm
import action.StatusCollector
import java.net.UnknownHostException
import zendesk.conversationkit.android.model.Message

suspend fun SendMessageContinuation2(dispatcher: ConversationRepository, message: SendForm): Message {
    // Waits on the connection flow before sending
    return try {
        // The send starts only after this wait finishes.
        K6.E_2(n7.S_2.e(n7.S_2.c(ConnectionWaitBlock(dispatcher.connection, null))), 4)
            .collect(StatusCollector.instance)
        dispatcher.sendMessage(message)
    } catch (e: UnknownHostException) {
        // Host could not be resolved: wait on the connection flow again and retry once
        K6.E_2(n7.S_2.e(n7.S_2.c(ConnectionWaitBlock(dispatcher.connection, null))), 4)
            .collect(StatusCollector.instance)
        // This retry happens only once. A second UnknownHostException is not caught and reaches
        // the caller.
        dispatcher.sendMessage(message)
    }
}
