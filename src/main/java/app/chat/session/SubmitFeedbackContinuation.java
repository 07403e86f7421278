/*
 * Keeps ChatRepository.submitFeedback's local values across suspensions: feedback, rating,
 * reference, comment and tag. l records the value it receives in input and calls submitFeedback
 * again with null and this continuation.
 */
package app.chat.session;

public final class SubmitFeedbackContinuation extends U6.c_2 {

    public Object feedback;
    public Object rating;
    public action.ConversationRef ref;
    public String comment;
    public String tag;
    public Object input;
    public int label;
    /**
     * The repository that is re-entered on resume.
     */
    public final ChatRepository owner;

    public SubmitFeedbackContinuation(ChatRepository owner, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object l(Object obj) {
        this.input = obj;
        // marks the call as a resumption of the suspended state machine
        this.label |= Integer.MIN_VALUE;
        return ChatRepository.submitFeedback(this.owner, null, this);
    }
}
