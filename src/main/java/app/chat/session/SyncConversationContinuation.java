/*
 * Holds ChatRepository.syncConversation's local values across suspension points: sync state,
 * conversation, messages, response and a cursor string. l saves the value it receives and
 * re-enters syncConversation with null and this object.
 */
package app.chat.session;

public final class SyncConversationContinuation extends U6.c_2 {

    public Object syncState;
    public Object conversation;
    public Object messages;
    public Object response;
    public String cursor;
    public Object input;
    public int label;
    /**
     * Fixed at construction.
     */
    public final ChatRepository owner;

    public SyncConversationContinuation(ChatRepository owner, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object l(Object obj) {
        this.input = obj;
        // marks the call as a resumption of the suspended state machine
        this.label |= Integer.MIN_VALUE;
        return ChatRepository.syncConversation(this.owner, null, this);
    }
}
