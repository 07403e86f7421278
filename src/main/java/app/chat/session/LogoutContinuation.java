package app.chat.session;

/**
 * State for resuming ChatRepository.logout; re-entry passes null as the second argument and this
 * object third.
 */
public final class LogoutContinuation extends U6.c_2 {

    public Object input;
    public int label;
    public final ChatRepository owner;

    public LogoutContinuation(ChatRepository owner, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object l(Object obj) {
        this.input = obj;
        // marks the call as a resumption of the suspended state machine
        this.label |= Integer.MIN_VALUE;
        return ChatRepository.logout(this.owner, null, this);
    }
}
