/*
 * Holds the suspended state of the instance method handleFailure, including a saved Throwable. l
 * stores the value it receives and calls owner2.handleFailure(null, this) to continue.
 */
package app.chat.session;

public final class HandleFailureContinuation extends U6.c_2 {

    public ChatRepository owner;
    public Throwable error;
    public Object input;
    public int label;
    /**
     * The receiver for handleFailure; the constructor does not assign owner.
     */
    public final ChatRepository owner2;

    public HandleFailureContinuation(ChatRepository owner, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.owner2 = owner;
    }

    @Override
    public final Object l(Object obj) {
        this.input = obj;
        // marks the call as a resumption of the suspended state machine
        this.label |= Integer.MIN_VALUE;
        return this.owner2.handleFailure(null, this);
    }
}
