package app.chat.session;

/**
 * State for resuming ChatRepository.markRead; only the resume point and the last delivered value
 * are kept.
 */
public final class MarkReadContinuation extends U6.c_2 {

    public Object input;
    public int label;
    public final ChatRepository owner;

    public MarkReadContinuation(ChatRepository owner, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object l(Object obj) {
        this.input = obj;
        // marks the call as a resumption of the suspended state machine
        this.label |= Integer.MIN_VALUE;
        return ChatRepository.markRead(this.owner, this);
    }
}
