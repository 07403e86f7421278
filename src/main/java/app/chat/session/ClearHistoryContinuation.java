/*
 * Keeps ChatRepository.clearHistory's local values, including the deleteAll flag, between
 * suspensions. l saves the value it receives in input and calls clearHistory again with a null
 * argument and this continuation.
 */
package app.chat.session;

import zendesk.conversationkit.android.model.Conversation;

public final class ClearHistoryContinuation extends U6.c_2 {

    public Object conversationId;
    public Object messages;
    public Object cursor;
    public Conversation conversation;
    public boolean deleteAll;
    public Object input;
    public int label;
    /**
     * The repository that clearHistory is re-entered on; it is fixed at construction.
     */
    public final ChatRepository owner;

    public ClearHistoryContinuation(ChatRepository owner, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object l(Object obj) {
        this.input = obj;
        // marks the call as a resumption of the suspended state machine
        this.label |= Integer.MIN_VALUE;
        return ChatRepository.clearHistory(this.owner, null, this);
    }
}
