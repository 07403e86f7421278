/*
 * Continuation for ChatRepository.sendMessage that keeps a SyncState request between suspensions.
 * l saves the value it receives and re-enters sendMessage with null and this object.
 */
package app.chat.session;

public final class SendMessageContinuation extends U6.c_2 {

    public action.SyncState request;
    public Object input;
    public int label;
    /**
     * Set once by the constructor.
     */
    public final ChatRepository owner;

    public SendMessageContinuation(ChatRepository owner, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object l(Object obj) {
        this.input = obj;
        // marks the call as a resumption of the suspended state machine
        this.label |= Integer.MIN_VALUE;
        return ChatRepository.sendMessage(this.owner, null, this);
    }
}
