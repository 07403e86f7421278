/*
 * Holds resume state for the instance method pollMessages. l saves the value it receives in input
 * and calls owner2.pollMessages with this object, which takes no other argument.
 */
package app.chat.session;

public final class PollMessagesContinuation extends U6.c_2 {

    public ChatRepository owner;
    public Object input;
    public int label;
    /**
     * The repository that is polled on resume.
     */
    public final ChatRepository owner2;

    public PollMessagesContinuation(ChatRepository owner, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.owner2 = owner;
    }

    @Override
    public final Object l(Object obj) {
        this.input = obj;
        // marks the call as a resumption of the suspended state machine
        this.label |= Integer.MIN_VALUE;
        return this.owner2.pollMessages(this);
    }
}
