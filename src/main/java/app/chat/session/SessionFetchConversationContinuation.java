/*
 * Holds the state of a suspended SessionRepository.fetchConversation call: the repository as
 * this$0, values kept across the suspension in the L$ fields, the result it resumes with, and
 * label, the step to continue from.
 */
package app.chat.session;

public final class SessionFetchConversationContinuation extends U6.c_2 {
    public SessionRepository L$0;
    public String L$1;
    public x8.e_2 L$2;
    public String L$3;
    public Object result;
    public int label;
    public final SessionRepository this$0;

    public SessionFetchConversationContinuation(SessionRepository sessionRepository, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.this$0 = sessionRepository;
    }

    /**
     * Resumes through the static fetchConversation, passing the repository explicitly. Label's
     * sign bit marks the resume.
     */
    @Override
    public final Object l(Object obj) {
        this.result = obj;
        int i = this.label;
        // OR-ing in the sign bit keeps the step bits intact, so label 1 becomes 0x80000001.
        this.label = i | Integer.MIN_VALUE;
        return SessionRepository.fetchConversation(this.this$0, null, this);
    }
}
