/*
 * Holds resume state for ChatRepository.deleteMessage. l stores the value it receives in input and
 * calls deleteMessage again with a null argument and this object.
 */
package app.chat.session;

public final class DeleteMessageContinuation extends U6.c_2 {

    public ChatRepository owner;
    public Object input;
    public int label;
    /**
     * The repository passed to deleteMessage on each resume.
     */
    public final ChatRepository owner2;

    public DeleteMessageContinuation(ChatRepository owner, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.owner2 = owner;
    }

    @Override
    public final Object l(Object obj) {
        this.input = obj;
        // marks the call as a resumption of the suspended state machine
        this.label |= Integer.MIN_VALUE;
        return ChatRepository.deleteMessage(this.owner2, null, this);
    }
}
