package app.chat.session;

/**
 * State for resuming ChatRepository.resetSession; label keeps its low bits as the resume point
 * while the sign bit is set.
 */
public final class ResetSessionContinuation extends U6.c_2 {

    public Object input;
    public int label;
    public final ChatRepository owner;

    public ResetSessionContinuation(ChatRepository owner, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object l(Object obj) {
        this.input = obj;
        // marks the call as a resumption of the suspended state machine
        this.label |= Integer.MIN_VALUE;
        return ChatRepository.resetSession(this.owner, null, this);
    }
}
